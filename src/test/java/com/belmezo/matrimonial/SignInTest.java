/*
 * Drives SignInActivity as a user reaches it, through HomeActivity's sign-in button. A good login
 * must store the token in the default shared preferences and the dashboard in ObjectDB before
 * MainActivity opens. A wrong password, empty fields and the forgot-password dialog must each
 * answer without producing a token. The last test calls ObjectDB.saveDashboard directly, without
 * the sign-in screen, to check how the comma-separated permissions are split into three
 * preferences.
 */
package com.belmezo.matrimonial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belmezo.matrimonial.pojo.DashboardPojo;
import com.belmezo.matrimonial.ui.HomeActivity;
import com.belmezo.matrimonial.ui.MainActivity;
import com.belmezo.matrimonial.ui.SignInActivity;
import com.belmezo.matrimonial.util.ObjectDB;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign in, forgot password, and ObjectDB's permission split. */
public class SignInTest extends AppTestBase {

    /** A registered member signs in: token and dashboard are saved and MainActivity opens. */
    @Test
    public void signInSavesTokenAndDashboardThenOpensMain() throws Exception {
        // The member is registered but not signed in; the login below types password1, which must
        // be the password register gave this member for the test to pass.
        register("yusuf_s1", "Yusuf", "Male", "1992-6-1", "Muslim");
        SignInActivity screen = open();
        type(screen, R.id.eUsername, "yusuf_s1");
        type(screen, R.id.ePassword, "password1");
        click(screen, R.id.btn_login);
        // The sign-in screen finishing marks a completed login; the token and dashboard are read
        // only after it.
        waitUntil(screen::isFinishing);
        String token = PreferenceManager.getDefaultSharedPreferences(app).getString("token", null);
        assertNotNull(token);
        // loginId maps the saved token to a login id, which must equal the first DETAILS entry of
        // the stored dashboard; MemberStore puts exactly one entry in DETAILS.
        assertEquals(loginId(token), ObjectDB.getInstance(app).getDashboard().getDETAILS().get(0).getLoginId());
        MainActivity main = launchNext(screen, MainActivity.class);
        assertEquals("DASHBOARD", main.getTxtTitle().getText().toString());
    }

    /** A wrong password gets the server's refusal in an ERROR dialog and no token. */
    @Test
    public void wrongPasswordShowsError() throws Exception {
        register("yusuf_s2", "Yusuf", "Male", "1992-6-1", "Muslim");
        SignInActivity screen = open();
        type(screen, R.id.eUsername, "yusuf_s2");
        type(screen, R.id.ePassword, "password9");
        click(screen, R.id.btn_login);
        MaterialDialog dialog = awaitDialog();
        assertEquals("ERROR", dialog.getTitleView().getText().toString());
        // The dialog text equals MemberStore.login's failure message word for word, so the app is
        // expected to show the server's message unchanged.
        assertEquals("Login failed: invalid username or password.", dialog.getContentView().getText().toString());
        assertNull(PreferenceManager.getDefaultSharedPreferences(app).getString("token", null));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** An empty username, then an empty password, is named on its field and nothing is sent. */
    @Test
    public void emptyFieldsAreNamed() throws Exception {
        SignInActivity screen = open();
        // Both fields are empty here, and only the username error is checked at this point.
        click(screen, R.id.btn_login);
        assertEquals("Enter your Username", String.valueOf(((EditText) screen.findViewById(R.id.eUsername)).getError()));
        type(screen, R.id.eUsername, "yusuf_s3");
        click(screen, R.id.btn_login);
        assertEquals("Enter your Password", String.valueOf(((EditText) screen.findViewById(R.id.ePassword)).getError()));
        // No dialog of any kind appeared while the two field errors were set.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The forgot-password dialog checks the e-mail, then answers SUCCESS for a member's e-mail and ERROR otherwise. */
    @Test
    public void forgotPasswordChecksTheEmailAndAnswers() throws Exception {
        register("yusuf_s4", "Yusuf", "Male", "1992-6-1", "Muslim");
        SignInActivity screen = open();
        click(screen, R.id.btnForgotPassword);
        // The forgot-password dialog is taken as the newest dialog right after the click; later
        // checks compare against it.
        Dialog forgot = ShadowDialog.getLatestDialog();
        EditText email = forgot.findViewById(R.id.eEmail);
        View submit = forgot.findViewById(R.id.btn_submit);
        submit.performClick();
        assertEquals("Please enter your email ID...", ShadowToast.getTextOfLatestToast());
        // This address is refused by the app's own format check: the toast changes and, as
        // assertSame shows, no answer dialog replaced the form.
        email.setText("yusuf_s4@mail");
        submit.performClick();
        assertEquals("Please enter a valid email ID...", ShadowToast.getTextOfLatestToast());
        assertSame(forgot, ShadowDialog.getLatestDialog());
        // A well-formed but unregistered address reaches MemberStore.forgotPassword, which fails,
        // so the answer's title is ERROR.
        email.setText("nobody@mail.example");
        submit.performClick();
        MaterialDialog answer = awaitDialog();
        assertEquals("ERROR", answer.getTitleView().getText().toString());
        answer.dismiss();
        // SUCCESS here depends on register having given the member this e-mail.
        email.setText("yusuf_s4@mail.example");
        submit.performClick();
        // The dismissed ERROR dialog may still be the latest one, so the wait is for a
        // MaterialDialog other than that one rather than any dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog() != answer);
        assertEquals("SUCCESS", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
    }

    /** saveDashboard stores the three show-permissions of "1,0,1", and nothing for a value without three parts. */
    @Test
    public void dashboardPermissionsAreSplitIntoThree() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        DashboardPojo dashboard = new DashboardPojo();
        // The three parts map in order to the address, contact number and e-mail preferences read
        // below.
        dashboard.setPermissions("1,0,1");
        ObjectDB.getInstance(app).saveDashboard(dashboard);
        assertEquals("1", prefs.getString(app.getString(R.string.str_show_address), null));
        assertEquals("0", prefs.getString(app.getString(R.string.str_show_contact_no), null));
        assertEquals("1", prefs.getString(app.getString(R.string.str_show_email_id), null));
        // commit writes the clearing at once, so the nulls below come from the second save and not
        // from leftovers of the first.
        prefs.edit().clear().commit();
        // With two parts instead of three, saveDashboard is expected to store none of the three
        // preferences.
        dashboard.setPermissions("1,0");
        ObjectDB.getInstance(app).saveDashboard(dashboard);
        assertNull(prefs.getString(app.getString(R.string.str_show_address), null));
        assertNull(prefs.getString(app.getString(R.string.str_show_contact_no), null));
        assertNull(prefs.getString(app.getString(R.string.str_show_email_id), null));
    }

    /**
     * Goes through HomeActivity's sign-in button as a user would, then builds the SignInActivity
     * that the click started.
     */
    private SignInActivity open() {
        HomeActivity home = launch(HomeActivity.class, new Intent(app, HomeActivity.class));
        click(home, R.id.btn_signin);
        return launchNext(home, SignInActivity.class);
    }
}
