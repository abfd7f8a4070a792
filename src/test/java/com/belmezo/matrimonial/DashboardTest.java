/*
 * Robolectric tests of MainActivity's dashboard for a signed-in member, on a fixed large-phone
 * screen configuration. They check the plan, expiry and member id texts, the expandable permission
 * list, and the sync and permission services, which are run by hand through runService or
 * buildIntentService. They also cover the log-out paths, which clear preferences and open
 * HomeActivity.
 */
package com.belmezo.matrimonial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belmezo.matrimonial.sync.PermissionService;
import com.belmezo.matrimonial.sync.SyncService;
import com.belmezo.matrimonial.ui.HomeActivity;
import com.belmezo.matrimonial.ui.MainActivity;
import com.belmezo.matrimonial.util.ObjectDB;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The dashboard and log out, on the signed-in MainActivity. */
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class DashboardTest extends AppTestBase {

    /** Plan, expiry, member id; a tapped group expands; a permission radio is saved, toasted and sent on stop. */
    @Test
    public void dashboardShowsPlanAndSendsPermissions() throws Exception {
        String token = signIn(register("amina_d1", "Amina", "Female", "1995-4-12", "Muslim"));
        // The member id is read from the server so it can be compared with what the screen shows.
        String id = loginId(token);
        MainActivity main = launchMain();
        assertEquals("Package Plan: Free", text(main.findViewById(R.id.txtPackagePlan)));
        assertEquals("Package Expiry: ---", text(main.findViewById(R.id.txtPackageExpiry)));
        assertTrue(id.startsWith("BM"));
        assertEquals("Member ID: " + id, text(main.findViewById(R.id.txtPackageMemberID)));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.expandList);
        // There are four rows before expanding and seven after tapping the first, so the tapped
        // group adds three child rows.
        assertEquals(4, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        assertEquals(7, list.getAdapter().getItemCount());
        // Position 1 is the first child of the group just expanded.
        View address = row(list, 1);
        assertEquals("Show Address", text(address.findViewById(R.id.tvChild_key)));
        assertTrue(((RadioButton) address.findViewById(R.id.chkYes)).isChecked());
        // Tapping No stores the permission under its label as the string 0 in default preferences
        // and shows a toast.
        address.findViewById(R.id.chkNo).performClick();
        assertEquals("Address protection has been enabled", ShadowToast.getTextOfLatestToast());
        assertEquals("0", prefs().getString("Show Address", null));
        // Moving to the search item leaves the dashboard, after which PermissionService is
        // expected in the started-service queue.
        main.getNavigationView().getMenu().performIdentifierAction(R.id.menu_search, 0);
        shadowOf(Looper.getMainLooper()).idle();
        runService(PermissionService.class);
        // The server's permission string becomes 0,1,1: a single 0 for the one permission switched
        // off.
        waitUntil(() -> "0,1,1".equals(api.getDashboard(token).execute().body().getPermissions()));
    }

    /** SyncService saves a fresh dashboard and refreshes it; an unknown token ends the session. */
    @Test
    public void syncRefreshesAndExpiredSessionLogsOut() throws Exception {
        String token = signIn(register("amina_d2", "Amina", "Female", "1995-4-12", "Muslim"));
        MainActivity main = launchMain();
        // The plan changes on the server only, so the screen can show Gold only after SyncService
        // fetches it.
        server.setPackagePlan(loginId(token), "Gold", "2030-01-01");
        runService(SyncService.class);
        waitUntil(() -> "Package Plan: Gold".equals(text(main.findViewById(R.id.txtPackagePlan))));
        assertEquals("Package Expiry: 2030-01-01", text(main.findViewById(R.id.txtPackageExpiry)));
        assertEquals("Gold", ObjectDB.getInstance(app).getDashboard().getPackagePlan());
        // A token the server does not know makes the next sync end the session.
        prefs().edit().putString("token", "no-such-token").commit();
        // Built directly because nothing queued this second run.
        Robolectric.buildIntentService(SyncService.class, new Intent(app, SyncService.class)).create().handleIntent();
        waitUntil(() -> "Your session is expired, please login again...".equals(ShadowToast.getTextOfLatestToast()));
        // Ending the session empties every default preference, not just the token.
        assertTrue(prefs().getAll().isEmpty());
        assertEquals(HomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The drawer log-out item asks for confirmation; YES clears the prefs and opens HomeActivity. */
    @Test
    public void logOutFromDrawer() throws Exception {
        signIn(register("amina_d3", "Amina", "Female", "1995-4-12", "Muslim"));
        MainActivity main = launchMain();
        main.getNavigationView().getMenu().performIdentifierAction(R.id.menu_logout, 0);
        // The menu action shows the dialog synchronously, so no wait is needed.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("CONFIRMATION", text(dialog.getTitleView()));
        // No idle is needed after YES: the token is gone, the next activity is recorded and the
        // screen is finishing when performClick returns.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertNull(prefs().getString("token", null));
        assertEquals(HomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }
}
