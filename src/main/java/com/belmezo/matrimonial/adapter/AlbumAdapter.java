/*
 * Shows a list of photo file names as thumbnails, each with a delete button. updateItems swaps in
 * a new list and redraws. onBindViewHolder loads each image with Picasso from a fixed upload
 * prefix plus the name, and wires the button to a delete request that carries the token stored in
 * default shared preferences. Every delete reply goes through one shared callback. It posts the
 * returned Album on the default EventBus so a subscriber can refresh, or it shows a toast when the
 * body is null or the call fails.
 */
package com.belmezo.matrimonial.adapter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmezo.matrimonial.R;
import com.belmezo.matrimonial.api.RestAPIAdapter;
import com.belmezo.matrimonial.pojo.Album;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Starts empty, so getItemCount is 0 until updateItems runs; after that the field holds the
     * caller's own list, not a copy.
     */
    private List<String> itemList = new ArrayList<String>();

    private Callback<Album> deleteCallback = new Callback<Album>() {
        @Override
        public void onResponse(Call<Album> call, Response<Album> response) {
            Album album = response.body();
            // A null body, which Retrofit gives for a non-success HTTP status, gets the server
            // toast instead of an event.
            if (album == null) {
                Toast.makeText(context, "Unable to communicate with the server now, please try again later.", Toast.LENGTH_LONG).show();
            } else {
                EventBus.getDefault().post(album);
            }
        }

        @Override
        public void onFailure(Call<Album> call, Throwable t) {
            Toast.makeText(context, "Unable to connect, make sure you have a working internet connection.", Toast.LENGTH_LONG).show();
        }
    };

    public AlbumAdapter(Context c) {
        context = c;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public void updateItems(List<String> items) {
        itemList = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // name is final so the click listener can capture it. The listener is replaced on every
        // bind, so a recycled row deletes the photo it currently shows.
        final String name = itemList.get(position);
        ViewHolder vh = (ViewHolder) holder;
        Picasso.with(context).load("http://www.photo-host.example/uploads/" + name)
                .placeholder(R.drawable.photo)
                .error(R.drawable.photo)
                .into(vh.imgAlbum);
        vh.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RestAPIAdapter.getInstance(context).getAPIs(GsonConverterFactory.create())
                        .deletePhoto(PreferenceManager.getDefaultSharedPreferences(context).getString("token", null), name)
                        .enqueue(deleteCallback);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_album_item, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_album)
        ImageView imgAlbum;
        @BindView(R.id.btn_delete)
        ImageButton btnDelete;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
