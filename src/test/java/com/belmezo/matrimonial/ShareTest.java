/*
 * Checks both ends of profile sharing. From ViewProfileActivity, each entry of the share popup
 * must hand the profile's URL to its target. A browsable link to a profile must resolve to
 * ViewProfileDeepLinkActivity alone and show that profile. Each test keeps the login id of the
 * first member it registers, which names the profile opened and ends the expected URLs.
 */
package com.belmezo.matrimonial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belmezo.matrimonial.ui.MainActivity;
import com.belmezo.matrimonial.ui.ViewProfileActivity;
import com.belmezo.matrimonial.ui.ViewProfileDeepLinkActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Sharing a profile and opening a shared profile link. */
public class ShareTest extends AppTestBase {

    /** The share popup on another member's profile: Facebook, Google+, WhatsApp, e-mail. */
    @Test
    public void sharePopupSharesTheProfileUrl() throws Exception {
        String sara = loginId(signIn(register("sara_s14", "Sarah", "Female", "1996-2-3", "Muslim")));
        signIn(register("omar_s14", "Omar", "Male", "1990-1-1", "Muslim"));
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        launch(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The cast selects the putExtra(String, String) overload; a bare null would match several
        // overloads and not compile.
        final ViewProfileActivity view = launch(ViewProfileActivity.class,
                new Intent(app, ViewProfileActivity.class).putExtra("id", sara).putExtra("image", (String) null));
        waitUntil(() -> view.findViewById(R.id.btn_share).getVisibility() == View.VISIBLE);
        // MemberStore answers SHAREURL with the bare login id, so this host prefix is what the app
        // is expected to add before sharing.
        String url = "http://www.matrimony-site.example/" + sara;

        openShare(view).getContentView().findViewById(R.id.share_gp).performClick();
        // getNextStartedActivity removes the intent it returns, so each later check sees only what
        // its own click started.
        Intent gp = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, gp.getAction());
        // Only containment is checked here, so the shared text may carry more than the URL; the
        // e-mail entry below must carry exactly the URL.
        assertTrue(gp.getStringExtra(Intent.EXTRA_TEXT).contains(url));

        PopupWindow popup = openShare(view);
        popup.getContentView().findViewById(R.id.share_whatsapp).performClick();
        // With no WhatsApp package installed in the test environment, this entry is expected to
        // show a toast and close the popup instead of starting an activity.
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());

        openShare(view).getContentView().findViewById(R.id.share_email).performClick();
        Intent chooser = shadowOf(view).getNextStartedActivity();
        // E-mail goes through a chooser; the send intent itself travels in the chooser's
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(url, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        openShare(view).getContentView().findViewById(R.id.share_fb).performClick();
        Intent fb = shadowOf(view).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", fb.getComponent().getClassName());
    }

    /** A shared profile URL opens ViewProfileDeepLinkActivity, which shows that profile. */
    @Test
    public void profileLinkOpensTheProfile() throws Exception {
        String sara = loginId(signIn(register("sara_s15", "Sarah", "Female", "1996-2-3", "Muslim")));
        signIn(register("omar_s15", "Omar", "Male", "1990-1-1", "Muslim"));
        // CATEGORY_BROWSABLE is added as a browser would add it, so only intent filters that
        // declare that category can match this link.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.profiles.example/" + sara))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> handlers = app.getPackageManager().queryIntentActivities(link, 0);
        // Exactly one handler: a second activity matching the same link would fail this check.
        assertEquals(1, handlers.size());
        assertEquals(ViewProfileDeepLinkActivity.class.getName(), handlers.get(0).activityInfo.name);

        // setClassName makes the link explicit for the resolved activity while keeping its action,
        // data and category, so the activity still reads the id from the URI.
        final ViewProfileDeepLinkActivity view = launch(ViewProfileDeepLinkActivity.class,
                link.setClassName(app, handlers.get(0).activityInfo.name));
        waitUntil(() -> view.findViewById(R.id.btn_share).getVisibility() == View.VISIBLE);
        String shown = expandedText(view);
        assertTrue(shown, shown.contains(sara));
        assertTrue(shown, shown.contains("SARAH TESTER"));
        assertEquals(View.VISIBLE, view.findViewById(R.id.btn_express_interest).getVisibility());
    }

    /**
     * Clicks the share button and returns the newest popup Robolectric recorded, asserting it is
     * showing; the tests call it anew for each entry because a click on an entry may close the
     * popup.
     */
    private PopupWindow openShare(Activity activity) {
        activity.findViewById(R.id.btn_share).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    /**
     * Waits until the first row is bound, clicks it to unfold, and waits for more than two
     * children before collecting every text of the list through allText.
     */
    private String expandedText(Activity activity) throws Exception {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.expandList);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil(() -> list.getChildCount() > 2);
        return allText(list);
    }
}
