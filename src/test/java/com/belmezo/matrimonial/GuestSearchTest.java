/*
 * Robolectric tests of what a visitor who is not signed in can do from HomeActivity: fill the
 * search form, see results in SearchResultActivity and read districts. They also check how
 * ObjectDB reads bundled data when nothing is saved. Members are registered on the per-test server
 * through the API. The form is driven with select and click, and the result screen is opened from
 * the intent HomeActivity started. Result rows depend on network replies, so the tests wait on the
 * adapter and lay the list out by hand before reading rows.
 */
package com.belmezo.matrimonial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belmezo.matrimonial.adapter.SearchResultAdapter;
import com.belmezo.matrimonial.pojo.ExpressInterestMSG;
import com.belmezo.matrimonial.pojo.ExpressInterestMSGsPojo;
import com.belmezo.matrimonial.sync.GetDistrictsService;
import com.belmezo.matrimonial.ui.HomeActivity;
import com.belmezo.matrimonial.ui.SearchResultActivity;
import com.belmezo.matrimonial.util.ObjectDB;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Guest search, districts, and ObjectDB's asset fall-backs. */
public class GuestSearchTest extends AppTestBase {

    /** A guest's search lists the matching member only; full profile asks the guest to register or log in. */
    @Test
    public void guestSearchListsMatchesAndAsksGuestsToRegister() throws Exception {
        // Of the three members, only Amina is both female and Muslim, so exactly one row is
        // expected.
        register("amina_k2", "Amina", "Female", "1995-4-12", "Muslim");
        register("devika_k2", "Devika", "Female", "1995-4-12", "Hindu");
        register("yusuf_k2", "Yusuf", "Male", "1995-4-12", "Muslim");
        SearchResultActivity result = search("25", "40", "Female", "Muslim");
        final RecyclerView list = (RecyclerView) result.findViewById(R.id.list);
        final SearchResultAdapter adapter = (SearchResultAdapter) list.getAdapter();
        // The first wait holds until any row exists; after a layout, the second holds until the
        // last row's login id is filled.
        waitUntil(() -> adapter.getItemCount() > 0);
        layout(list);
        waitUntil(() -> adapter.getItem(adapter.getItemCount() - 1).getLoginId() != null);
        assertEquals(1, adapter.getItemCount());
        layout(list);
        // The holder exists only because of the layout just done; without it this lookup returns
        // null.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("AMINA TESTER", ((TextView) row.findViewById(R.id.person_name)).getText().toString());
        row.findViewById(R.id.btn_full_profile).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("You must register or login before proceeding.", dialog.getContentView().getText().toString());
        // No screen is started; the guest only gets the dialog.
        assertNull(shadowOf(result).getNextStartedActivity());
    }

    /** A search nobody matches says so. */
    @Test
    public void searchWithoutMatchesSaysSo() throws Exception {
        register("amina_k3", "Amina", "Female", "1995-4-12", "Muslim");
        // Ages 18 to 20, with any religion, match no registered member.
        SearchResultActivity result = search("18", "20", "Female", "Any");
        final TextView empty = (TextView) result.findViewById(R.id.txt_empty);
        // The empty-state text becomes visible once the reply has been handled.
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("Matching profiles not found...", empty.getText().toString());
    }

    /** The search form's Snackbars, one mistake at a time, in the form's order. */
    @Test
    public void searchFormExplainsEachMistake() throws Exception {
        HomeActivity home = launch(HomeActivity.class, new Intent(app, HomeActivity.class));
        // Each submit reports the first missing or wrong field in form order, and fixing that
        // field exposes the next one; min 30 with max 25 fails the age-order check before gender
        // is looked at.
        assertEquals("Please select min age...", submit(home));
        select(home, R.id.spn_min_age, "30");
        assertEquals("Please select max age...", submit(home));
        select(home, R.id.spn_max_age, "25");
        assertEquals("Min age should be equal or lower than max age...", submit(home));
        select(home, R.id.spn_max_age, "30");
        assertEquals("Please select gender...", submit(home));
        select(home, R.id.spn_gender, "Male");
        assertEquals("Please select religion...", submit(home));
        // None of the refused submissions started the result screen.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** GetDistrictsService saves the server's districts, which the district spinner then lists. */
    @Test
    public void districtServiceFillsTheDistrictSpinner() throws Exception {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // A saved list holding one district is stored first, so the spinner must read saved data.
        // It shows 3 items: two leading entries, then Testland at position 2.
        prefs.edit().putString(ObjectDB.DB_NAME_DISTRICTS, "{\"status\":1,\"District List\":[{\"id\":\"99\",\"name\":\"Testland\"}]}").commit();
        HomeActivity home = launch(HomeActivity.class, new Intent(app, HomeActivity.class));
        Spinner districts = (Spinner) home.findViewById(R.id.spn_district);
        assertEquals(3, districts.getCount());
        assertEquals("Testland", districts.getItemAtPosition(2).toString());
        // HomeActivity queued GetDistrictsService on start; running that service replaces the
        // saved list with the server's.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(GetDistrictsService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(GetDistrictsService.class, service).create().handleIntent();
        // Waits until the saved JSON no longer mentions Testland, which means the server's list
        // has been written.
        waitUntil(() -> !prefs.getString(ObjectDB.DB_NAME_DISTRICTS, "").contains("Testland"));
        districts = (Spinner) launch(HomeActivity.class, new Intent(app, HomeActivity.class)).findViewById(R.id.spn_district);
        // A new HomeActivity shows 16 items: the two leading entries and 14 districts, with
        // Alappuzha at position 2.
        assertEquals(16, districts.getCount());
        assertEquals("Alappuzha", districts.getItemAtPosition(2).toString());
    }

    /** With nothing saved, ObjectDB serves the bundled districts and express-interest messages; saved ones win. */
    @Test
    public void objectDbFallsBackToAssets() throws Exception {
        ObjectDB db = ObjectDB.getInstance(app);
        // Nothing is saved in this test, so the bundled 14 districts and 6 messages are served.
        assertEquals(14, db.getDistricts().getDistricts().size());
        assertEquals("Alappuzha", db.getDistricts().getDistricts().get(0).getName());
        List<ExpressInterestMSG> messages = db.getExpressInterestMSGs().getExpressInterestMSGs();
        assertEquals(6, messages.size());
        assertEquals("71", messages.get(0).getId());
        // Once a list is saved, it is served instead of the bundled one.
        db.saveExpressInterestMSGs(new ExpressInterestMSGsPojo(Collections.singletonList(new ExpressInterestMSG("1", "Hello")), 1));
        assertEquals("Hello", db.getExpressInterestMSGs().getExpressInterestMSGs().get(0).getName());
    }

    /**
     * Selects every spinner, with Any for district and photo, clicks search and returns the screen
     * HomeActivity started; a different screen fails the test.
     */
    private SearchResultActivity search(String min, String max, String gender, String religion) {
        HomeActivity home = launch(HomeActivity.class, new Intent(app, HomeActivity.class));
        select(home, R.id.spn_min_age, min);
        select(home, R.id.spn_max_age, max);
        select(home, R.id.spn_gender, gender);
        select(home, R.id.spn_religion, religion);
        select(home, R.id.spn_district, "Any");
        select(home, R.id.spn_photo, "Any");
        click(home, R.id.btn_search);
        return launchNext(home, SearchResultActivity.class);
    }

    /**
     * Clicks search and reads the Snackbar text from the design library's snackbar_text view. It
     * then idles five seconds of looper time and expects the Snackbar to be gone, so the next
     * submit cannot find the old one still showing.
     */
    private static String submit(Activity activity) {
        click(activity, R.id.btn_search);
        TextView text = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        assertTrue(text != null && text.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(text.isShown());
        return text.getText().toString();
    }

    /**
     * RecyclerView creates no row views until it is measured and laid out; after idling pending
     * work, this gives it a fixed size of 1080 by 1920 pixels.
     */
    private static void layout(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
