/*
 * Gives each Robolectric test a running BackendServer on the port named by the app's base_url and
 * a Retrofit API client, then offers helpers that drive screens as a user would and helpers that
 * call the server directly to set up state. startBackend runs before every test and stopAll after
 * it. Every activity opened through launch is recorded, so stopAll can tear it down before the
 * server stops. Replies come in on another thread, so helpers that need a reply pump the main
 * looper in a polling loop through waitUntil. The sign-in helper leaves a token in default
 * SharedPreferences and a dashboard in ObjectDB before any screen is launched.
 */
package com.belmezo.matrimonial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belmezo.backend.BackendServer;
import com.belmezo.matrimonial.api.APIs;
import com.belmezo.matrimonial.api.RestAPIAdapter;
import com.belmezo.matrimonial.ui.MainActivity;
import com.belmezo.matrimonial.util.ObjectDB;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.RequestBody;

import retrofit2.converter.gson.GsonConverterFactory;

/** Starts the back end's stand-in in-process and drives the app's screens as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Set in startBackend before each test; used for resources, default preferences, ObjectDB and
     * the started-service queue.
     */
    protected Application app;
    /**
     * A new server is started before each test and stopped after it.
     */
    protected BackendServer server;
    /**
     * Built by the app's own RestAPIAdapter with a Gson converter; set-up helpers use it
     * synchronously on the test thread.
     */
    protected APIs api;
    /**
     * Every controller made by launch, in launch order, so stopAll can pause, stop and destroy
     * each activity.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /**
     * The port is parsed from the app's base_url string resource so the server listens where that
     * URL points; Uri.getPort gives -1 when the URL names no port.
     */
    @Before
    public void startBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = BackendServer.start(Uri.parse(app.getString(R.string.base_url)).getPort());
        api = RestAPIAdapter.getInstance(app).getAPIs(GsonConverterFactory.create());
    }

    @After
    public void stopAll() {
        // Idling first lets queued main-thread work finish before the screens are torn down.
        shadowOf(Looper.getMainLooper()).idle();
        // A lifecycle step can throw for an activity that already finished itself; swallowing it
        // lets the remaining controllers be torn down and the server still be stopped.
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the screen itself
            }
        }
        server.stop();
    }

    /**
     * Robolectric's setup drives the activity through create, start, post-create, resume and
     * visible before it is returned.
     */
    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Opens the screen that {@code from} started, as Android would, and returns it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T launchNext(Activity from, Class<T> expected) {
        // Robolectric records started intents instead of acting on them; this takes the oldest one
        // not yet consumed, so each call moves one step along that queue.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        // Comparing class names makes a wrong next screen fail here with both names, rather than
        // later in launch.
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            fail("started " + next.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return launch(expected, next);
    }

    /** Runs the main looper until the condition holds (the HTTP call runs on OkHttp's thread). */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        // Polls every 20 ms for up to 10 000 ms of wall-clock time. Each round idles the main
        // looper first, so callbacks posted from the HTTP thread run before the condition is
        // checked. An exception thrown by the condition propagates at once.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in 10 s");
    }

    /** Registers a member through the app's own API; returns the username. */
    protected String register(String username, String fname, String gender, String dob, String religion) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("fname", fname);
        params.put("lname", "Tester");
        params.put("dob", dob);
        params.put("email", username + "@mail.example");
        params.put("mobilenumber", "9876543210");
        params.put("gender", gender);
        params.put("religion", religion);
        params.put("caste", "195");
        params.put("username", username);
        params.put("password", "password1");
        params.put("heard", "Friends");
        // Runs synchronously, and the response is ignored.
        api.register(params).execute();
        return username;
    }

    /** Signs a registered member in as SignInActivity does: token and dashboard saved. */
    protected String signIn(String username) throws Exception {
        // Uses the password every register call sets. Retrofit's body() is null on an HTTP error
        // status, which would throw a NullPointerException here.
        String token = api.login(username, "password1").execute().body().getToken();
        // commit writes synchronously, so the token is stored before the next line runs.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("token", token).commit();
        // The dashboard is fetched with a second, separate call and stored in ObjectDB.
        ObjectDB.getInstance(app).saveDashboard(api.getDashboard(token).execute().body());
        return token;
    }

    protected String loginId(String token) throws Exception {
        // Takes the first DETAILS entry of a fresh dashboard fetch. Tests use it to check the
        // member id on screen and to address the member on the server.
        return api.getDashboard(token).execute().body().getDETAILS().get(0).getLoginId();
    }

    /**
     * Idling after the click runs what the click handler posted before the caller asserts.
     */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * Matches each option's toString exactly, and the first match wins. The looper is idled so
     * posted selection callbacks run. An option the adapter does not offer fails the test.
     */
    protected static void select(Activity activity, int id, String value) {
        Spinner spinner = activity.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (value.equals(spinner.getItemAtPosition(i).toString())) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(value + " not offered");
    }

    protected MainActivity launchMain() {
        // Opens MainActivity with the package's launch intent, the intent a launcher would send.
        return launch(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Scrolls first so the row at that position is bound; findViewHolderForAdapterPosition returns
     * null for a row that is not laid out, and that would throw here.
     */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Sends one profile field as a multipart part next to the token, with null as the call's
     * second argument, and ignores the response.
     */
    protected void editProfile(String token, String key, String value) throws Exception {
        RestAPIAdapter rest = RestAPIAdapter.getInstance(app);
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("token", rest.getString(token));
        parts.put(key, rest.getString(value));
        api.editProfile(parts, null).execute();
    }

    /**
     * Waits until the newest dialog is a MaterialDialog whose title equals title exactly. An older
     * dialog with that title does not count once a newer one is shown.
     */
    protected MaterialDialog dialogTitled(final String title) throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && title.equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString()));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Returns the newest MaterialDialog, whatever its title.
     */
    protected MaterialDialog awaitDialog() throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Only sets the text; it neither idles the looper nor submits the form.
     */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Drains Robolectric's queue of started-service intents until one names cls, then runs that
     * service's onHandleIntent synchronously on the test thread. Intents for other services met on
     * the way are consumed, so services must be run in the order they were started.
     */
    protected <T extends IntentService> void runService(Class<T> cls) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
                Robolectric.buildIntentService(cls, intent).create().handleIntent();
                return;
            }
        }
        fail(cls.getSimpleName() + " was not started");
    }

    /** The text of a view and all its descendants, one line per TextView. */
    protected static String allText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(allText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** Opens MainActivity on the drawer item's screen. */
    protected MainActivity openDrawerItem(int itemId) {
        // Calls the navigation listener directly instead of opening the drawer, then idles so the
        // work it posted has run.
        MainActivity main = launchMain();
        main.onNavigationItemSelected(main.getNavigationView().getMenu().findItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Leaves the drawer screen for another at once, before the replies of its pending calls are handled. */
    protected static void leaveTo(MainActivity main, int itemId) {
        // executePendingTransactions swaps the fragment synchronously without idling the main
        // looper, so replies to calls the old screen made are still queued when the new screen
        // shows.
        main.onNavigationItemSelected(main.getNavigationView().getMenu().findItem(itemId));
        main.getFragmentManager().executePendingTransactions();
    }

    /** Waits for the pending call's callback to hide the progress dialog last shown. */
    protected void awaitProgressHidden() throws Exception {
        // The dialog is captured before waiting, so a later dialog cannot replace the one being
        // watched. The check is on its decor view becoming GONE.
        final Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil(() -> progress.getWindow().getDecorView().getVisibility() == View.GONE);
    }

    /** The date picker last opened on the screen ends on today's date 18 years ago. */
    protected static void assertPickerEndsEighteenYearsAgo(Activity activity) {
        // Finds the picker by its fragment tag. Year, zero-based month and day of month are joined
        // into one string on each side, so the time of day is ignored. The picker is dismissed
        // afterwards so it no longer sits on the screen.
        DatePickerDialog picker = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag("Datepickerdialog");
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.YEAR, -18);
        Calendar max = picker.getMaxDate();
        assertEquals(expected.get(Calendar.YEAR) + "-" + expected.get(Calendar.MONTH) + "-" + expected.get(Calendar.DATE),
                max.get(Calendar.YEAR) + "-" + max.get(Calendar.MONTH) + "-" + max.get(Calendar.DATE));
        picker.dismiss();
    }
}
