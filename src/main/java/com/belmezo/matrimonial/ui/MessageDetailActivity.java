/*
 * Shows one message taken from the launching intent. The msg Parcelable supplies the subject, date
 * and body, and the who and image extras supply the other person's name and picture. The type
 * extra picks the label: 2 gives FROM:, while any other value, or no extra at all (default 0),
 * gives TO:.
 */
package com.belmezo.matrimonial.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmezo.matrimonial.R;
import com.belmezo.matrimonial.pojo.MessageList;
import com.squareup.picasso.Picasso;

public class MessageDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Hides the toolbar's own title, because the layout's txt_title view shows the activity
        // title in upper case instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.txt_title)).setText(getTitle().toString().toUpperCase());

        MessageList msg = getIntent().getParcelableExtra("msg");
        String who = getIntent().getStringExtra("who");
        String image = getIntent().getStringExtra("image");

        // The photo drawable covers both loading and failure, and the picture is resized to a
        // square of the image_size dimension.
        Picasso.with(this).load(image)
                .placeholder(R.drawable.photo)
                .error(R.drawable.photo)
                .resizeDimen(R.dimen.image_size, R.dimen.image_size)
                .into((ImageView) findViewById(R.id.person_img));
        ((TextView) findViewById(R.id.txtMsg_from)).setText((getIntent().getIntExtra("type", 0) == 2 ? "FROM: " : "TO: ") + who);
        ((TextView) findViewById(R.id.txtMsg_subject)).setText("SUBJECT: " + msg.getSubject().toUpperCase());
        ((TextView) findViewById(R.id.txtMsg_date)).setText("DATE: " + msg.getDate().toUpperCase());
        ((TextView) findViewById(R.id.txtMsg_message)).setText(msg.getMessage());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home; treating it as back returns to the
        // screen that opened this one.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
