/*
 * Lists message summaries in a RecyclerView and opens MessageDetailActivity for the one tapped.
 * The image URL, counterpart name, type and id are fixed for the whole adapter, so every row shows
 * the same photo and the same FROM/TO line. Only the subject and date come from each MessageList.
 * A tap passes the item, together with those fixed values, to the detail screen as intent extras.
 * On API 21 and above it opens with a shared-element transition.
 */
package com.belmezo.matrimonial.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmezo.matrimonial.R;
import com.belmezo.matrimonial.pojo.MessageList;
import com.belmezo.matrimonial.ui.MessageDetailActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MessageList> itemList = new ArrayList<MessageList>();
    /**
     * Photo URL loaded into every row's avatar and also forwarded to the detail screen.
     */
    private String image;
    private String who;
    private String id;
    /**
     * A value of 2 labels rows as received (FROM); any other value labels them as sent (TO).
     */
    private int type;


    public MessageListAdapter(Context c, String image, String who, int type, String id) {
        context = c;
        this.image = image;
        this.who = who;
        this.type = type;
        this.id = id;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Returns the message at index i and throws for an index outside the list.
     */
    public MessageList getItem(int i) {
        return itemList.get(i);
    }

    /**
     * Appends rather than replaces, so calling it twice with the same list shows each message
     * twice.
     */
    public void updateItems(List<MessageList> items) {
        itemList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MessageList item = itemList.get(position);
        final ViewHolder vh = (ViewHolder) holder;
        // The photo drawable stands in both while loading and when the load fails; the image is
        // resized to the image_size dimension in both directions.
        Picasso.with(context).load(image)
                .placeholder(R.drawable.photo)
                .error(R.drawable.photo)
                .resizeDimen(R.dimen.image_size, R.dimen.image_size)
                .into(vh.personImage);
        String msgFrom;
        // For example, type 2 with who "X" shows "FROM: X", while type 1 shows "TO: X".
        if (type == 2) {
            msgFrom = "FROM: " + who;
        } else {
            msgFrom = "TO: " + who;
        }
        vh.txtFrom.setText(msgFrom);
        // A null subject or date throws here, since toUpperCase is called on them directly.
        vh.txtSubject.setText("SUBJECT: " + item.getSubject().toUpperCase());
        vh.txtDate.setText("DATE: " + item.getDate().toUpperCase());

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check if we're running on Android 5.0 or higher
                if (Build.VERSION.SDK_INT >= 21) {
                    // Apply activity transition
                    Intent settingsIntent = new Intent(context, MessageDetailActivity.class).putExtra("msg", item).putExtra("image", image).putExtra("who", who).putExtra("type", type).putExtra("id", id);
                    // This cast requires the context to be an AppCompatActivity. The tapped row
                    // view becomes the shared element under the name msgcard, which the
                    // destination layout matches by that name to animate from it.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((AppCompatActivity) context, v, "msgcard");

                    // Start the Intent
                    context.startActivity(settingsIntent, options.toBundle());
                } else {
                    // Swap without transition
                    context.startActivity(new Intent(context, MessageDetailActivity.class).putExtra("msg", item).putExtra("image", image).putExtra("who", who).putExtra("type", type).putExtra("id", id));
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.list_message_item, parent, false);
        RecyclerView.ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.person_img)
        CircleImageView personImage;
        @BindView(R.id.txtMsg_from)
        TextView txtFrom;
        @BindView(R.id.txtMsg_subject)
        TextView txtSubject;
        @BindView(R.id.txtMsg_date)
        TextView txtDate;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
