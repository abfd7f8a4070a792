/*
 * Opens the signed-in member's own profile screens from the drawer and checks viewing, sharing and
 * editing. The edit cases change EditProfileFragment's fields and supply a photo by posting a
 * MessangerImage on the default EventBus. They then press submit and check both the dialog and
 * what the API now returns for the token. Mistakes are checked one field at a time in the order
 * the form reports them, and another member's e-mail is used to get a refusal from the server.
 */
package com.belmezo.matrimonial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belmezo.matrimonial.pojo.DETAIL;
import com.belmezo.matrimonial.ui.DashboardFragment;
import com.belmezo.matrimonial.ui.EditProfileFragment;
import com.belmezo.matrimonial.ui.MainActivity;
import com.belmezo.matrimonial.ui.ViewProfileFragment;
import com.belmezo.matrimonial.util.MessangerImage;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The member's own profile, viewed, shared and edited from the drawer. */
public class OwnProfileTest extends AppTestBase {

    /** Drawer "View Profile" shows the saved dashboard's profile; the toolbar share opens the share popup. */
    @Test
    public void viewProfileShowsOwnDetailsAndShares() throws Exception {
        String id = loginId(signIn(register("amina_p17", "Amina", "Female", "1995-4-12", "Muslim")));
        MainActivity main = openDrawerItem(R.id.menu_view_profile);
        assertEquals("View Profile", main.getTxtTitle().getText().toString());
        assertTrue(main.getFragmentManager().findFragmentById(R.id.layout_replacer) instanceof ViewProfileFragment);
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.expandList);
        // The list fills once the profile has loaded. Row 0 is then clicked, and the child-count
        // wait holds until its rows appear.
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil(() -> list.getChildCount() > 2);
        String shown = allText(list);
        // allText joins all the list's text, so the check only needs the login id and the
        // upper-cased name to appear somewhere; the joined text is the failure message.
        assertTrue(shown, shown.contains(id) && shown.contains("AMINA TESTER"));

        main.findViewById(R.id.btn_share).performClick();
        // The share button shows a PopupWindow, and Robolectric keeps the latest one on the
        // application shadow.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.share_email).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Sharing by e-mail goes through a chooser. The wrapped intent's EXTRA_TEXT is the profile
        // link, which ends in the member's login id.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("http://www.profiles.example/" + id,
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Drawer "Edit Profile" is prefilled; a changed name and a picked photo are saved and the dashboard updated. */
    @Test
    public void editProfileSavesTheChange() throws Exception {
        String token = signIn(register("amina_p18", "Amina", "Female", "1995-4-12", "Muslim"));
        MainActivity main = openDrawerItem(R.id.menu_edit_profile);
        assertTrue(main.getFragmentManager().findFragmentById(R.id.layout_replacer) instanceof EditProfileFragment);
        EditText firstName = (EditText) main.findViewById(R.id.eFirstName);
        assertEquals("Amina", firstName.getText().toString());
        assertEquals("amina_p18@mail.example", ((EditText) main.findViewById(R.id.eEmail)).getText().toString());
        // The date text reads "1995-4-12" exactly as registered, with no zero padding on the month
        // or day.
        assertEquals("1995-4-12", ((TextView) main.findViewById(R.id.txt_selected_date)).getText().toString());
        assertEquals("Muslim", ((Spinner) main.findViewById(R.id.spn_religion)).getSelectedItem());
        assertEquals("Sunni", ((Spinner) main.findViewById(R.id.spn_caste)).getSelectedItem());

        firstName.setText("Aminah");
        // The 400x400 bitmap becomes the picked photo. After the save, getImage on the dashboard
        // is no longer null.
        EventBus.getDefault().post(new MessangerImage(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        click(main, R.id.btn_submit);
        MaterialDialog dialog = dialogTitled("SUCCESS");
        // The dashboard is fetched fresh from the API, so this checks what the server stored
        // rather than what the screen shows.
        DETAIL saved = api.getDashboard(token).execute().body().getDETAILS().get(0);
        assertEquals("Aminah", saved.getfNAME());
        assertNotNull(api.getDashboard(token).execute().body().getImage());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Idling after OK lets the switch back to DashboardFragment run before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("DASHBOARD", main.getTxtTitle().getText().toString());
        assertTrue(main.getFragmentManager().findFragmentById(R.id.layout_replacer) instanceof DashboardFragment);
    }

    /** Each form mistake is named and nothing is sent; a server refusal shows as an ERROR dialog. */
    @Test
    public void editProfileRefusesMistakes() throws Exception {
        register("sara_p18", "Sarah", "Female", "1996-2-3", "Muslim");
        signIn(register("amina_p18r", "Amina", "Female", "1995-4-12", "Muslim"));
        MainActivity main = openDrawerItem(R.id.menu_edit_profile);
        EditText firstName = (EditText) main.findViewById(R.id.eFirstName);
        EditText email = (EditText) main.findViewById(R.id.eEmail);
        EditText phone = (EditText) main.findViewById(R.id.ePhone);
        Spinner religion = (Spinner) main.findViewById(R.id.spn_religion);
        Spinner caste = (Spinner) main.findViewById(R.id.spn_caste);
        View submit = main.findViewById(R.id.btn_submit);

        // "Ami" has exactly 3 letters, one short of the "more than 3" rule.
        firstName.setText("Ami");
        click(submit);
        assertEquals("We want names with more than 3 letters", firstName.getError().toString());
        firstName.setText("Amina");
        email.setText("");
        click(submit);
        assertEquals("Email is required", email.getError().toString());
        // "amina@mail" is no longer empty, so it gets past the required check and fails on format
        // instead.
        email.setText("amina@mail");
        click(submit);
        assertEquals("Not a valid Email ID", email.getError().toString());
        email.setText("amina_p18r@mail.example");
        // Five digits, against the exactly 10 the rule asks for.
        phone.setText("98765");
        click(submit);
        assertEquals("Mobile number should be in 10 digit", phone.getError().toString());
        phone.setText("9876543210");
        // Position 0 counts as no religion chosen. Spinner selection listeners run through a
        // posted message, so the looper is idled before submit.
        religion.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        click(submit);
        assertEquals("Please Select Your Religion", ShadowToast.getTextOfLatestToast());
        // The looper is idled after picking religion 2 so that selection's listener has run before
        // the caste is set to position 0.
        religion.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        caste.setSelection(0);
        click(submit);
        assertEquals("Please Select Your Caste", ShadowToast.getTextOfLatestToast());
        // No dialog at all means every mistake was stopped on the form.
        assertNull(ShadowDialog.getLatestDialog());

        caste.setSelection(1);
        // A form that is valid but carries another member's e-mail passes the local checks, so the
        // ERROR dialog shows the server's own message.
        email.setText("sara_p18@mail.example");
        click(submit);
        MaterialDialog error = dialogTitled("ERROR");
        assertEquals("The e-mail sara_p18@mail.example is already registered.", error.getContentView().getText().toString());
    }

    /** The date picker opened on the saved birth date ends 18 years before today. */
    @Test
    public void editProfileDatePickerEndsEighteenYearsAgo() throws Exception {
        // Gives a 1-based month six months away from today's, so the saved month and the current
        // month never coincide. In April, month index 3, it gives (3 + 6) % 12 + 1 = 10, which is
        // October.
        int month = (Calendar.getInstance().get(Calendar.MONTH) + 6) % 12 + 1;
        signIn(register("amina_p18d", "Amina", "Female", "1995-" + month + "-1", "Muslim"));
        MainActivity main = openDrawerItem(R.id.menu_edit_profile);
        click(main, R.id.datePicker);
        assertPickerEndsEighteenYearsAgo(main);
    }

    /** After a refused save, Cancel drops the picked photo, so the next save keeps the stored one. */
    @Test
    public void editProfileCancelDropsThePickedPhoto() throws Exception {
        register("sara_p18c", "Sarah", "Female", "1996-2-3", "Muslim");
        String token = signIn(register("amina_p18c", "Amina", "Female", "1995-4-12", "Muslim"));
        MainActivity main = openDrawerItem(R.id.menu_edit_profile);
        EventBus.getDefault().post(new MessangerImage(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        ((EditText) main.findViewById(R.id.eEmail)).setText("sara_p18c@mail.example");
        click(main, R.id.btn_submit);
        // Only dismissed: the form stays on screen with the taken e-mail still entered.
        dialogTitled("ERROR").dismiss();
        // Cancel has to restore the e-mail as well, since the next submit succeeds.
        click(main, R.id.btn_cancel);
        click(main, R.id.btn_submit);
        dialogTitled("SUCCESS");
        // A null image shows that the bitmap picked before Cancel was never sent.
        assertNull(api.getDashboard(token).execute().body().getImage());
    }

    /** Leaving Edit Profile while it saves drops the reply instead of handling it on a closed screen. */
    @Test
    public void leavingEditProfileWhileSavingIsSafe() throws Exception {
        signIn(register("amina_p18l", "Amina", "Female", "1995-4-12", "Muslim"));
        MainActivity main = openDrawerItem(R.id.menu_edit_profile);
        // The save is not awaited, so it is still in flight when the drawer switches to the
        // dashboard.
        click(main, R.id.btn_submit);
        leaveTo(main, R.id.menu_dashboard);
        // Passing means the progress indicator was hidden even though the edit screen was gone
        // when the reply arrived.
        awaitProgressHidden();
    }
}
