/*
 * Checks another member's profile as seen by a signed-in free member and by a guest. A search
 * result from the API supplies the id, image and album extras for ViewProfileActivity, whose
 * expandable list is read one section at a time. A visit is counted by running
 * SendProfileVisitterService, and an interest goes through the message dialog. On
 * SearchResultProfileActivity rows, the address and phone buttons are checked for a free member,
 * for one whose saved dashboard has a plan, and for a guest.
 */
package com.belmezo.matrimonial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belmezo.matrimonial.pojo.SearchResult;
import com.belmezo.matrimonial.sync.SendProfileVisitterService;
import com.belmezo.matrimonial.ui.SearchResultProfileActivity;
import com.belmezo.matrimonial.ui.ViewProfileActivity;
import com.belmezo.matrimonial.util.ObjectDB;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Viewing a profile and the contact details on a search result. */
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ProfileTest extends AppTestBase {

    /** Sections with contacts hidden from a free member; the visit is counted; an interest needs a message. */
    @Test
    public void viewProfileCountsVisitAndSendsInterest() throws Exception {
        String kareem = signIn(register("kareem_p1", "Kareem", "Male", "1990-1-5", "Muslim"));
        String kareemId = loginId(kareem);
        editProfile(kareem, "QUALIFICATION", "MBA");
        signIn(register("amina_p1", "Amina", "Female", "1995-4-12", "Muslim"));
        // The first result of a search by Kareem's login id supplies the extras used to open his
        // profile.
        SearchResult r = api.searchProfile(kareemId, 0, 15).execute().body().getSearchResults().get(0);
        ViewProfileActivity profile = launch(ViewProfileActivity.class, new Intent(app, ViewProfileActivity.class)
                .putExtra("id", r.getLoginId()).putExtra("image", r.getIMAGE()).putExtra("imagelist", r.getAlbum()));
        RecyclerView list = (RecyclerView) profile.findViewById(R.id.expandList);
        // The adapter is set only once the profile has loaded, so its presence marks the data as
        // ready.
        waitUntil(() -> list.getAdapter() != null);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(text(row(list, i).findViewById(R.id.tvHeader)));
        }
        assertEquals(Arrays.asList("DETAILS", "PERSONAL DETAILS", "CONTACT DETAILS"), titles);
        // The section is found by its title so the checks follow it wherever it sits. Clicking it
        // expands its child rows into the positions that follow.
        int contacts = titles.indexOf("CONTACT DETAILS");
        row(list, contacts).performClick();
        // All three contact values read "---" for Amina, who has no plan.
        for (int i = 1; i <= 3; i++) {
            assertEquals("---", text(row(list, contacts + i).findViewById(R.id.tvChild_value)));
        }
        // The service is run directly, and the wait polls Kareem's dashboard until his visitor
        // count reaches 1.
        runService(SendProfileVisitterService.class);
        waitUntil(() -> api.getDashboard(kareem).execute().body().getVisitors().get(0).getMembersVisitedYourProfile() == 1);
        profile.findViewById(R.id.btn_express_interest).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView messages = (RecyclerView) dialog.findViewById(R.id.list);
        // Idling binds the dialog's message list before its rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < messages.getAdapter().getItemCount(); i++) {
            offered.add(text(row(messages, i).findViewById(R.id.radioBtn_express_interest)));
        }
        // Five messages are offered, and the "Sorry. Not Interested" text is not among them.
        assertEquals(5, offered.size());
        assertFalse(offered.contains("Sorry. Not Interested"));
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please select a message to send...", ShadowToast.getTextOfLatestToast());
        row(messages, 0).findViewById(R.id.radioBtn_express_interest).performClick();
        dialog.findViewById(R.id.btn_submit).performClick();
        // The SUCCESS reply is a MaterialDialog that becomes the latest dialog after the plain
        // interest dialog, so waiting on its type marks the reply's arrival.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals("SUCCESS", text(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView()));
        // Kareem's request-received count rises to 1 from this single interest.
        assertEquals(1, (int) api.getDashboard(kareem).execute().body().getProfileVisited().get(0).getRequestReceived());
    }

    /** Address / phone of a result are refused to a free member and shown once the saved dashboard has a plan. */
    @Test
    public void contactDetailsNeedAPaidPlan() throws Exception {
        String kareem = signIn(register("kareem_p2", "Kareem", "Male", "1990-1-5", "Muslim"));
        editProfile(kareem, "address", "12 Beach Road, Kochi");
        String amina = signIn(register("amina_p2", "Amina", "Female", "1995-4-12", "Muslim"));
        SearchResultProfileActivity results = launch(SearchResultProfileActivity.class,
                new Intent(app, SearchResultProfileActivity.class).putExtra("query", "kareem"));
        RecyclerView list = (RecyclerView) results.findViewById(R.id.list);
        // Exactly one member matches "kareem".
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        View result = row(list, 0);
        // Both buttons give the same refusal to a free member, and each dialog is dismissed before
        // the next tap.
        for (int button : new int[] {R.id.btn_view_address, R.id.btn_view_phone}) {
            result.findViewById(button).performClick();
            MaterialDialog refused = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertEquals("You must be a paid member of bridalmatch.example before viewing others contact details.",
                    text(refused.getContentView()));
            refused.dismiss();
        }
        // Setting the plan on the server is not enough on its own. The dashboard must be fetched
        // again and saved to ObjectDB, which is where the plan is read from.
        server.setPackagePlan(loginId(amina), "Gold");
        ObjectDB.getInstance(app).saveDashboard(api.getDashboard(amina).execute().body());
        // The same row view is tapped again, with no reload of the list after the dashboard is
        // saved.
        result.findViewById(R.id.btn_view_address).performClick();
        assertEquals("12 Beach Road, Kochi", text(ShadowDialog.getLatestDialog().findViewById(R.id.txtAddress)));
        result.findViewById(R.id.btn_view_phone).performClick();
        assertEquals("9876543210", text(ShadowDialog.getLatestDialog().findViewById(R.id.txtPhone)));
    }

    /** Logged out, the ALERT's OK on a profile-search row goes back from the result list. */
    @Test
    public void loggedOutContactTapGoesBackOnOk() throws Exception {
        // There is no signIn here, so the result screen runs as a guest.
        register("kareem_p3", "Kareem", "Male", "1990-1-5", "Muslim");
        SearchResultProfileActivity results = launch(SearchResultProfileActivity.class,
                new Intent(app, SearchResultProfileActivity.class).putExtra("query", "kareem"));
        RecyclerView list = (RecyclerView) results.findViewById(R.id.list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.btn_view_phone).performClick();
        MaterialDialog alert = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("You must register or login before proceeding.", text(alert.getContentView()));
        // OK on this alert finishes the result activity.
        alert.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(results.isFinishing());
    }
}
