/*
 * Exercises the list screens backed by SearchResultAdapter: dashboard count rows, matching
 * partners, the drawer header search, the member search form and paged search results. Each case
 * registers members through the API, signs one in, launches MainActivity or a result activity, and
 * reads the rows back with names(). names() waits until the adapter's last item has a login id
 * before it collects anything. Expected names follow one pattern, the upper-cased first name plus
 * " TESTER", and they appear in registration order.
 */
package com.belmezo.matrimonial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.belmezo.matrimonial.adapter.SearchResultAdapter;
import com.belmezo.matrimonial.ui.CountListActivity;
import com.belmezo.matrimonial.ui.MainActivity;
import com.belmezo.matrimonial.ui.MatchingPartnerActivity;
import com.belmezo.matrimonial.ui.SearchFragment;
import com.belmezo.matrimonial.ui.SearchResultActivity;
import com.belmezo.matrimonial.ui.SearchResultProfileActivity;
import com.belmezo.matrimonial.ui.ViewProfileActivity;
import com.belmezo.matrimonial.ui.ViewProfileMessagesActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Count lists, matching partners, search by name/id, the member search form, and result paging. */
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ListsTest extends AppTestBase {

    /** Count rows open CountListActivity; a received request opens the messages, an acceptance the profile. */
    @Test
    public void countRowsListMembersAndOpenTheirScreens() throws Exception {
        // Kareem signs in first so his token can send interest. Amina signs in last, so she is the
        // member whose dashboard MainActivity shows.
        String kareem = signIn(register("kareem_l1", "Kareem", "Male", "1990-1-5", "Muslim"));
        String amina = signIn(register("amina_l1", "Amina", "Female", "1995-4-12", "Muslim"));
        String kareemId = loginId(kareem);
        // Interest is sent in both directions with "71" and a different last argument each way.
        // The counts these calls produce are what dashboard rows 2 and 4 list.
        api.expressInterest(kareem, loginId(amina), "71", 1).execute();
        api.expressInterest(amina, kareemId, "71", 2).execute();
        MainActivity main = launchMain();
        RecyclerView dashboard = (RecyclerView) main.findViewById(R.id.expandList);
        // Row 1 is clicked before rows 2 and 4 are read, so those positions assume the list as it
        // stands after that click.
        row(dashboard, 1).performClick();
        // Each case holds a dashboard position, the row label, and the activity that a result's
        // full-profile button must start. The list title is expected in upper case, so "Request
        // Received" becomes "REQUEST RECEIVED".
        String[][] cases = {{"2", "Request Received", ViewProfileMessagesActivity.class.getName()},
                {"4", "Acceptance Sent by You", ViewProfileActivity.class.getName()}};
        for (String[] c : cases) {
            View count = row(dashboard, Integer.parseInt(c[0]));
            assertEquals(c[1], text(count.findViewById(R.id.tvChild_key)));
            count.performClick();
            CountListActivity list = launchNext(main, CountListActivity.class);
            assertEquals(c[1].toUpperCase(), text(list.findViewById(R.id.txt_title)));
            assertEquals(Collections.singletonList("KAREEM TESTER"), names(list));
            row((RecyclerView) list.findViewById(R.id.list), 0).findViewById(R.id.btn_full_profile).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the intent its own click started.
            Intent profile = shadowOf(list).getNextStartedActivity();
            assertEquals(c[2], profile.getComponent().getClassName());
            assertEquals(kareemId, profile.getStringExtra("id"));
        }
    }

    /** The MATCHING PARTNERS row lists the members of the other gender. */
    @Test
    public void matchingPartnersListTheOtherGender() throws Exception {
        // The other members are two men, one of them Hindu, and a woman. The expected list holds
        // both men but not Fatima, so religion does not narrow Amina's matches.
        register("kareem_l2", "Kareem", "Male", "1990-1-5", "Muslim");
        register("fatima_l2", "Fatima", "Female", "1996-2-3", "Muslim");
        register("yusuf_l2", "Yusuf", "Male", "1988-7-9", "Hindu");
        signIn(register("amina_l2", "Amina", "Female", "1995-4-12", "Muslim"));
        MainActivity main = launchMain();
        RecyclerView dashboard = (RecyclerView) main.findViewById(R.id.expandList);
        // Row 3 is clicked before row 4 is read, as with the count rows.
        row(dashboard, 3).performClick();
        View matching = row(dashboard, 4);
        assertEquals("MATCHING PARTNERS", text(matching.findViewById(R.id.tvChild_key)));
        matching.performClick();
        MatchingPartnerActivity partners = launchNext(main, MatchingPartnerActivity.class);
        assertEquals(Arrays.asList("KAREEM TESTER", "YUSUF TESTER"), names(partners));
    }

    /** The drawer header search box opens SearchResultProfileActivity with the matching members. */
    @Test
    public void headerSearchListsMatchingMembers() throws Exception {
        register("kareem_l3", "Kareem", "Male", "1990-1-5", "Muslim");
        register("fatima_l3", "Fatima", "Female", "1996-2-3", "Muslim");
        signIn(register("amina_l3", "Amina", "Female", "1995-4-12", "Muslim"));
        MainActivity main = launchMain();
        // The search box sits in the navigation view's first header view, not in the activity's
        // own layout.
        EditText search = (EditText) main.getNavigationView().getHeaderView(0).findViewById(R.id.eSearch);
        search.setText("kareem");
        // IME_ACTION_SEARCH acts like the keyboard's search key. peekNextStartedActivity leaves
        // the intent in place so that launchNext can still take it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("kareem", shadowOf(main).peekNextStartedActivity().getStringExtra("query"));
        SearchResultProfileActivity results = launchNext(main, SearchResultProfileActivity.class);
        assertEquals(Collections.singletonList("KAREEM TESTER"), names(results));
    }

    /** Drawer Search opens SearchFragment; the form's choices reach SearchResultActivity as the coded extras. */
    @Test
    public void memberSearchFormOpensResults() throws Exception {
        String kareem = signIn(register("kareem_l4", "Kareem", "Male", "1990-1-5", "Muslim"));
        // Only Kareem gets district "2", the code that the form's Ernakulam choice is sent as. He
        // alone fits the Muslim case, since Yusuf is Hindu and Fatima is female.
        editProfile(kareem, "district", "2");
        register("yusuf_l4", "Yusuf", "Male", "1988-7-9", "Hindu");
        register("fatima_l4", "Fatima", "Female", "1996-2-3", "Muslim");
        signIn(register("amina_l4", "Amina", "Female", "1995-4-12", "Muslim"));
        MainActivity main = launchMain();
        main.getNavigationView().getMenu().performIdentifierAction(R.id.menu_search, 0);
        // Idling the main looper lets the drawer's switch to SearchFragment run before the title
        // and spinners are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Search", text(main.getTxtTitle()));
        // Each case holds the religion choice, the photo choice, and the two codes expected in the
        // intent. Religion maps Muslim to "2", Any to "6" and Hindu to "0". Photo maps Any to "3",
        // Yes to "1" and No to "2".
        String[][] cases = {{"Muslim", "Any", "2", "3"}, {"Any", "Yes", "6", "1"}, {"Hindu", "No", "0", "2"}};
        for (String[] c : cases) {
            // Every spinner is set again on each pass because the same form stays on screen after
            // each search.
            select(main, R.id.spn_min_age, "20");
            select(main, R.id.spn_max_age, "40");
            select(main, R.id.spn_gender, "Male");
            select(main, R.id.spn_religion, c[0]);
            select(main, R.id.spn_district, "Ernakulam");
            select(main, R.id.spn_photo, c[1]);
            main.findViewById(R.id.btn_search).performClick();
            Intent next = shadowOf(main).peekNextStartedActivity();
            assertEquals(Arrays.asList("20", "40", "Male", c[2], "2", c[3]), Arrays.asList(next.getStringExtra("minage"),
                    next.getStringExtra("maxage"), next.getStringExtra("gender"), next.getStringExtra("religion"),
                    next.getStringExtra("district"), next.getStringExtra("photo")));
            SearchResultActivity results = launchNext(main, SearchResultActivity.class);
            // Only the Muslim case checks the names in the results; the other two check just the
            // coded extras.
            if (c[0].equals("Muslim")) {
                assertEquals(Collections.singletonList("KAREEM TESTER"), names(results));
            }
        }
    }

    /** SearchResultAdapter paging: 17 matches load as 15 + 2, the empty third page ends loading. */
    @Test
    public void resultsLoadMoreUntilAnEmptyPage() throws Exception {
        // Seventeen matches make one full page of 15 and a second page of 2.
        List<String> all = new ArrayList<>();
        for (int i = 1; i <= 17; i++) {
            register("rahim_" + i, "Rahim" + i, "Male", "1990-1-5", "Muslim");
            all.add("RAHIM" + i + " TESTER");
        }
        SearchResultProfileActivity results = launch(SearchResultProfileActivity.class,
                new Intent(app, SearchResultProfileActivity.class).putExtra("query", "rahim"));
        RecyclerView list = (RecyclerView) results.findViewById(R.id.list);
        SearchResultAdapter adapter = (SearchResultAdapter) list.getAdapter();
        // Before any scrolling, only the first page of 15 rows is loaded.
        waitUntil(() -> adapter.getItemCount() == 15);
        // Binding the last row on each poll is what asks the adapter for the next page. The login
        // id check on item 16 waits past any row whose login id is still null.
        waitUntil(() -> {
            row(list, adapter.getItemCount() - 1);
            return adapter.getItemCount() == 17 && adapter.getItem(16).getLoginId() != null;
        });
        // Binding both ends again reaches the list's end once more, which asks for a third page.
        // That page is empty, so the count must stay at 17.
        row(list, 0);
        row(list, 16);
        waitUntil(() -> adapter.getItemCount() == 17);
        row(list, 0);
        row(list, 16);
        assertEquals(17, adapter.getItemCount());
        assertEquals(all, names(results));
    }

    /**
     * Collects every item's name in adapter order, but only after the list is non-empty and its
     * last item carries a login id.
     */
    private List<String> names(Activity activity) throws Exception {
        SearchResultAdapter adapter = (SearchResultAdapter) ((RecyclerView) activity.findViewById(R.id.list)).getAdapter();
        List<String> names = new ArrayList<>();
        waitUntil(() -> adapter.getItemCount() > 0 && adapter.getItem(adapter.getItemCount() - 1).getLoginId() != null);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            names.add(adapter.getItem(i).getName());
        }
        return names;
    }
}
