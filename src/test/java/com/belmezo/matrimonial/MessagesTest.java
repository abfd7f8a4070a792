/*
 * Follows one express-interest message from the API call that sends it to its detail screen. Amina
 * sends interest to Omar through the API. Omar, who signs in last, opens Amina's profile in
 * ViewProfileMessagesActivity and taps view messages. The single row of MessageListActivity is
 * read, then MessageDetailActivity. text() reads a TextView by id under any parent view.
 */
package com.belmezo.matrimonial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belmezo.matrimonial.ui.MessageDetailActivity;
import com.belmezo.matrimonial.ui.MessageListActivity;
import com.belmezo.matrimonial.ui.ViewProfileMessagesActivity;

import org.junit.Test;

/** Reading the messages a member received. */
public class MessagesTest extends AppTestBase {

    /** Requests received -> profile -> view messages -> list row -> message detail. */
    @Test
    public void receivedInterestReadsAsAMessage() throws Exception {
        String amina = register("amina_m16", "Amina", "Female", "1995-4-12", "Muslim");
        String aminaToken = signIn(amina);
        String aminaId = loginId(aminaToken);
        String omarToken = signIn(register("omar_m16", "Omar", "Male", "1990-1-1", "Muslim"));
        // A status of 1 is checked before any screen opens, so the screens below start from an
        // interest the server has already accepted.
        assertEquals(1, api.expressInterest(aminaToken, loginId(omarToken), "71", 1).execute().body().getStatus().intValue());

        // The id is Amina's, the sender's. The image and album extras are put as explicit null
        // Strings.
        final ViewProfileMessagesActivity profile = launch(ViewProfileMessagesActivity.class,
                new Intent(app, ViewProfileMessagesActivity.class).putExtra("id", aminaId)
                        .putExtra("image", (String) null).putExtra("imagelist", (String) null).putExtra("type", "2"));
        // The button becomes visible only after the profile has loaded, so its visibility serves
        // as the readiness signal.
        waitUntil(() -> profile.findViewById(R.id.btn_view_msgs).getVisibility() == View.VISIBLE);
        profile.findViewById(R.id.btn_view_msgs).performClick();
        // Idling records the activity that the click started before launchNext takes it.
        shadowOf(Looper.getMainLooper()).idle();

        MessageListActivity messages = launchNext(profile, MessageListActivity.class);
        final RecyclerView list = (RecyclerView) messages.findViewById(R.id.list);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The sender line is upper-cased before the comparison, so only its text has to match, not
        // its case; the subject is compared exactly as shown.
        assertEquals("FROM: AMINA TESTER", text(row, R.id.txtMsg_from).toUpperCase());
        assertEquals("SUBJECT: EXPRESS INTEREST", text(row, R.id.txtMsg_subject));
        row.performClick();

        MessageDetailActivity detail = launchNext(messages, MessageDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        assertEquals("FROM: AMINA TESTER", text(root, R.id.txtMsg_from).toUpperCase());
        assertEquals("SUBJECT: EXPRESS INTEREST", text(root, R.id.txtMsg_subject));
        // Only the "DATE: 20" prefix is checked, because the date is the moment the interest was
        // sent.
        assertTrue(text(root, R.id.txtMsg_date).startsWith("DATE: 20"));
        assertEquals("I like your profile. Please contact me.", text(root, R.id.txtMsg_message));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
