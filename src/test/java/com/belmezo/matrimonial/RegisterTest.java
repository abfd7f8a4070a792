/*
 * Drives RegisterActivity, opened from HomeActivity's register button, with a complete form and
 * with one mistake at a time. fill() sets every field for a given username and derives the e-mail
 * from it. mistake() swaps one field to a wrong value, submits, records the error and then
 * restores the right value, so each check starts from an otherwise valid form. A successful
 * registration is confirmed by logging in through the API and reading the dashboard.
 */
package com.belmezo.matrimonial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belmezo.matrimonial.pojo.DETAIL;
import com.belmezo.matrimonial.ui.HomeActivity;
import com.belmezo.matrimonial.ui.RegisterActivity;
import com.belmezo.matrimonial.ui.SignInActivity;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registering. */
public class RegisterTest extends AppTestBase {

    /** A filled form registers the member, asks for activation and opens the sign-in screen. */
    @Test
    public void registerAsksForActivationThenOpensSignIn() throws Exception {
        RegisterActivity form = open();
        fill(form, "fathima_r1");
        click(form, R.id.btn_submit);
        MaterialDialog dialog = awaitDialog();
        assertEquals("PLEASE ACTIVATE YOUR ACCOUNT", dialog.getTitleView().getText().toString());
        assertTrue(dialog.getContentView().getText().toString().contains("<fathima_r1@mail.example>"));
        // OK both finishes the form and starts SignInActivity.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(form.isFinishing());
        launchNext(form, SignInActivity.class);
        // The password is the one fill() typed into both password fields.
        String token = api.login("fathima_r1", "password1").execute().body().getToken();
        DETAIL me = api.getDashboard(token).execute().body().getDETAILS().get(0);
        assertEquals("Fathima", me.getfNAME());
        // The Female checkbox is stored as "FEMALE".
        assertEquals("FEMALE", me.getGENDER());
    }

    /** A username the server already holds gets its refusal in an ERROR dialog. */
    @Test
    public void takenUsernameShowsTheServersMessage() throws Exception {
        // This username is registered through the API first, so the form's copy of it is refused
        // by the server, not by the local checks.
        register("fathima_r2", "Fathima", "Female", "1996-3-5", "Muslim");
        RegisterActivity form = open();
        fill(form, "fathima_r2");
        click(form, R.id.btn_submit);
        MaterialDialog dialog = awaitDialog();
        assertEquals("ERROR", dialog.getTitleView().getText().toString());
        assertEquals("The username fathima_r2 is already taken.", dialog.getContentView().getText().toString());
        // No activity was started, so the refusal leaves the user on the form.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /** Each mistake in the form is named and nothing is sent. */
    @Test
    public void formExplainsEachMistake() throws Exception {
        RegisterActivity form = open();
        fill(form, "fathima_r3");
        assertEquals("We want names with more than 3 letters", mistake(form, R.id.eFirstName, "Fat", "Fathima"));
        ((TextView) form.findViewById(R.id.txt_selected_date)).setText("DATE OF BIRTH*");
        click(form, R.id.btn_submit);
        assertEquals("Please select your date of birth", ShadowToast.getTextOfLatestToast());
        form.onDateSet(null, 1996, 2, 5);
        assertEquals("Not a valid Email ID", mistake(form, R.id.eEmail, "fathima@", "fathima_r3@mail.example"));
        assertEquals("Mobile number should be in 10 digit", mistake(form, R.id.ePhone, "98765", "9876543210"));
        assertEquals("We want username with more than 6 letters", mistake(form, R.id.eUsername, "fathim", "fathima_r3"));
        // Confirm is set to "pass12" first so the two passwords match and only the length rule
        // fails. "pass12" has 6 characters against a minimum of 8.
        type(form, R.id.eConfirmPassword, "pass12");
        assertEquals("Minimum password length should be 8-character long", mistake(form, R.id.ePassword, "pass12", "password1"));
        // The password is back to password1 by now, so "password2" in confirm trips only the
        // mismatch rule.
        assertEquals("Entered passwords did not match", mistake(form, R.id.eConfirmPassword, "password2", "password1"));
        // No dialog appeared, so every mistake was stopped on the form.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The date picker ends 18 years before today, also when reopened after a date was picked. */
    @Test
    public void datePickerEndsEighteenYearsAgo() throws Exception {
        RegisterActivity form = open();
        click(form, R.id.datePicker);
        assertPickerEndsEighteenYearsAgo(form);
        Calendar today = Calendar.getInstance();
        // Picks a date 30 years back, in a 0-based month six months from today's, so the reopened
        // picker starts well before its 18-year end.
        form.onDateSet(null, today.get(Calendar.YEAR) - 30, (today.get(Calendar.MONTH) + 6) % 12, 1);
        click(form, R.id.datePicker);
        assertPickerEndsEighteenYearsAgo(form);
    }

    private RegisterActivity open() {
        HomeActivity home = launch(HomeActivity.class, new Intent(app, HomeActivity.class));
        click(home, R.id.btn_register);
        return launchNext(home, RegisterActivity.class);
    }

    private static void fill(RegisterActivity form, String username) {
        type(form, R.id.eFirstName, "Fathima");
        type(form, R.id.eLastName, "Rahman");
        // DatePicker months are 0-based, so month 2 is March and the date is 5 March 1996.
        form.onDateSet(null, 1996, 2, 5);
        type(form, R.id.eEmail, username + "@mail.example");
        type(form, R.id.ePhone, "9876543210");
        form.findViewById(R.id.chkFemale).performClick();
        select(form, R.id.spn_religion, "Muslim");
        select(form, R.id.spn_caste, "Sunni");
        type(form, R.id.eUsername, username);
        type(form, R.id.ePassword, "password1");
        type(form, R.id.eConfirmPassword, "password1");
        select(form, R.id.spn_hered_about, "Friends");
    }

    /**
     * String.valueOf turns a missing error into "null", so a rule that never fires shows up as a
     * failed equality instead of a NullPointerException.
     */
    private static String mistake(RegisterActivity form, int id, String wrong, String right) {
        EditText field = (EditText) form.findViewById(id);
        field.setText(wrong);
        click(form, R.id.btn_submit);
        String error = String.valueOf(field.getError());
        field.setText(right);
        // The right value must clear the error, so the field is clean before the next check reuses
        // the form.
        assertNull(field.getError());
        return error;
    }
}
