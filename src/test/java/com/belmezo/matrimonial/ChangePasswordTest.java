/*
 * Robolectric tests of the change-password screen opened from MainActivity's drawer; each test
 * registers and signs in its own member on the per-test server. fill submits the form, and the
 * outcome is checked on screen (field errors, dialogs, the current fragment) and on the server by
 * logging in with the old and the new password.
 */
package com.belmezo.matrimonial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belmezo.matrimonial.ui.ChangePasswordFragment;
import com.belmezo.matrimonial.ui.DashboardFragment;
import com.belmezo.matrimonial.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Changing the password from the drawer. */
public class ChangePasswordTest extends AppTestBase {

    /** The new password is set, the new token saved and the dashboard shown; only the new password logs in. */
    @Test
    public void changePasswordSavesNewTokenAndPassword() throws Exception {
        // The first token is kept to prove that a different one is stored after the change.
        String oldToken = signIn(register("amina_c21", "Amina", "Female", "1995-4-12", "Muslim"));
        MainActivity main = openDrawerItem(R.id.menu_change_password);
        assertTrue(main.getFragmentManager().findFragmentById(R.id.layout_replacer) instanceof ChangePasswordFragment);
        fill(main, "password1", "password2", "password2");
        // The success dialog's positive button leads to the dashboard; idling lets that switch
        // finish before the checks.
        MaterialDialog done = dialogTitled("SUCCESS");
        done.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String token = PreferenceManager.getDefaultSharedPreferences(app).getString("token", null);
        assertNotNull(token);
        assertNotEquals(oldToken, token);
        // A dashboard status of 1 for the stored token shows that the server accepts it.
        assertEquals(1, api.getDashboard(token).execute().body().getStatus().intValue());
        assertEquals("DASHBOARD", main.getTxtTitle().getText().toString());
        assertTrue(main.getFragmentManager().findFragmentById(R.id.layout_replacer) instanceof DashboardFragment);
        // The old password must now yield a null token, and the new one a token.
        assertNull(api.login("amina_c21", "password1").execute().body().getToken());
        assertNotNull(api.login("amina_c21", "password2").execute().body().getToken());
    }

    /** Each form mistake is named and nothing is sent; a wrong old password shows an ERROR dialog. */
    @Test
    public void changePasswordRefusesMistakes() throws Exception {
        signIn(register("amina_c21r", "Amina", "Female", "1995-4-12", "Muslim"));
        MainActivity main = openDrawerItem(R.id.menu_change_password);

        // Each submission fixes the previous mistake and makes the next one, so exactly one field
        // error is checked at a time.
        fill(main, "", "password2", "password2");
        assertEquals("Enter your current password", error(main, R.id.eOldPassword));
        fill(main, "password1", "pass2", "pass2");
        // pass2 has five characters, fewer than the eight the message asks for.
        assertEquals("Minimum password length should be 8-character long", error(main, R.id.eNewPassword));
        fill(main, "password1", "password2", "password3");
        assertEquals("Entered passwords did not match", error(main, R.id.eRepeatPassword));
        // No dialog has appeared after three refused forms.
        assertNull(ShadowDialog.getLatestDialog());

        fill(main, "wrongpass", "password2", "password2");
        assertEquals("The old password is incorrect.", dialogTitled("ERROR").getContentView().getText().toString());
        // The refused change leaves password1 working.
        assertNotNull(api.login("amina_c21r", "password1").execute().body().getToken());
    }

    /** Leaving the screen while the change is sent drops the reply instead of handling it on a closed screen. */
    @Test
    public void leavingWhileChangingIsSafe() throws Exception {
        signIn(register("amina_c21l", "Amina", "Female", "1995-4-12", "Muslim"));
        MainActivity main = openDrawerItem(R.id.menu_change_password);
        fill(main, "password1", "password2", "password2");
        // The dashboard replaces the form before the reply is handled. The test passes once the
        // progress dialog is hidden and nothing has thrown.
        leaveTo(main, R.id.menu_dashboard);
        awaitProgressHidden();
    }

    /**
     * Sets all three fields, clicks submit and idles, so the form's checks and any request they
     * start have run before the caller asserts.
     */
    private static void fill(MainActivity main, String old, String fresh, String repeat) {
        ((EditText) main.findViewById(R.id.eOldPassword)).setText(old);
        ((EditText) main.findViewById(R.id.eNewPassword)).setText(fresh);
        ((EditText) main.findViewById(R.id.eRepeatPassword)).setText(repeat);
        View submit = main.findViewById(R.id.btn_submit);
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Null when the field shows no error.
     */
    private static String error(MainActivity main, int id) {
        CharSequence error = ((EditText) main.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }
}
