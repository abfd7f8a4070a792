/*
 * Shows the signed-in user's photo album as a two-column grid and lets the user add photos to it.
 * The list of image names arrives three ways: getAlbum fetches it when the view is created, an
 * upload response returns the updated list, and an Album posted on the default EventBus replaces
 * it. Each path splits a comma-separated string into items and pushes it to the adapter. A bitmap
 * delivered as a MessangerImage event is saved to a file and uploaded as a multipart part. Bus
 * registration lasts from onCreate to onDestroy, where pending calls are also cancelled.
 */
package com.belmezo.matrimonial.ui;

import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belmezo.matrimonial.R;
import com.belmezo.matrimonial.adapter.AlbumAdapter;
import com.belmezo.matrimonial.api.APIs;
import com.belmezo.matrimonial.api.RestAPIAdapter;
import com.belmezo.matrimonial.pojo.Album;
import com.belmezo.matrimonial.util.ItemClickSupport;
import com.belmezo.matrimonial.util.MessangerImage;
import com.belmezo.matrimonial.util.StatusChecker;
import com.mvc.imagepicker.ImagePicker;
import com.mvc.imagepicker.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class ViewAlbumFragment extends Fragment {
    /**
     * Current image names in album order; null until a non-empty album arrives, and the click
     * handler builds its URL list from it.
     */
    private List<String> items = null;
    private AlbumAdapter adapter;
    @BindView(R.id.progressbar)
    MaterialProgressBar progressBar;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;
    @BindView(R.id.lst)
    RecyclerView list;
    /**
     * Kept so onDestroy can cancel a request still in flight; each new request overwrites the
     * reference.
     */
    private Call<Album> albumCall;
    private Call<Album> uploadCall;
    private APIs api;
    private RestAPIAdapter restAPIAdapter;
    private MultipartBody.Part image = null;
    /**
     * Set by the MessangerImage handler before uploadPhoto runs; a Retry rebuilds the multipart
     * part from this same file.
     */
    private File imageFile;

    public ViewAlbumFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One API client per fragment instance serves both the album fetch and the uploads.
        restAPIAdapter = RestAPIAdapter.getInstance(getActivity());
        api = restAPIAdapter.getAPIs(GsonConverterFactory.create());
        // Paired with unregister in onDestroy; Album and MessangerImage events are delivered for
        // the whole span between the two.
        EventBus.getDefault().register(this);
        // Applies a minimum quality of 400 by 400 to images the picker returns.
        ImagePicker.setMinQuality(400,400);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_view_album, container, false);
        ButterKnife.bind(this, v);
        list.setHasFixedSize(true);
        // Two columns: items 0 and 1 share the first row, 2 and 3 the second.
        final GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        list.setLayoutManager(mLayoutManager);
        adapter = new AlbumAdapter(getActivity());
        list.setAdapter(adapter);

        // Clicking any cell opens the viewer with every image, not just the clicked one; position
        // tells the viewer where to start.
        ItemClickSupport.addTo(list).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                List<String> list = new ArrayList<String>();
                for (String name : items) {
                    // Each stored name becomes a full URL by prefixing the uploads path, e.g.
                    // a.jpg becomes that prefix followed by a.jpg.
                    list.add("http://www.photo-host.example/uploads/" + name);
                }
                // Shared-element transitions need Lollipop or later; the clicked cell is shared
                // under the name profile, and older versions start the same intent without
                // animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Intent intent = new Intent(getActivity(), PhotoViewAlbumActivity.class);
                    intent.putStringArrayListExtra("imagelist", (ArrayList<String>) list);
                    intent.putExtra("position", position);
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(getActivity(), v, "profile"
                            );
                    // start the new activity
                    startActivity(intent, options.toBundle());

                } else
                    startActivity(new Intent(getActivity(), PhotoViewAlbumActivity.class).putStringArrayListExtra("imagelist", (ArrayList<String>) list).putExtra("position", position));
            }
        });

        // The first fetch starts as soon as the view is bound, so the progress bar and adapter
        // already exist when the callback runs.
        getAlbum();

        return v;
    }

    private void getAlbum() {
        // While offline no request is made; the indefinite Snackbar stays until Retry calls
        // getAlbum again, which rechecks the network.
        if (!StatusChecker.getInstance(getActivity()).isNetworkAvailable()) {
            Snackbar.make(getActivity().findViewById(R.id.root_layout), "Unable to connect, make sure you have a working internet connection.", Snackbar.LENGTH_INDEFINITE).setAction("Retry", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getAlbum();
                }
            }).show();
        } else {
            // The token saved in default preferences is sent unchanged; if none is stored, null is
            // passed.
            albumCall = api.viewAlbum(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("token", null));
            albumCall.enqueue(albumCallback);
            // albumCallback hides this progress bar on both success and failure.
            showProgress(true);
        }
    }

    /**
     * A null body means Retrofit could not produce an Album, for instance on a non-success HTTP
     * code. Status 0 and a null or empty album string both show the empty label.
     */
    private Callback<Album> albumCallback = new Callback<Album>() {
        @Override
        public void onResponse(Call<Album> call, Response<Album> response) {
            showProgress(false);
            Album album = response.body();
            if (album == null) {
                Snackbar.make(getActivity().findViewById(R.id.root_layout), "Unable to communicate with the server now, please try again later.", Snackbar.LENGTH_LONG).show();
            } else {
                switch (album.getStatus()) {
                    case 0:
                        Snackbar.make(getActivity().findViewById(R.id.root_layout), "No Photos Uploaded", Snackbar.LENGTH_LONG).show();
                        txtEmpty.setVisibility(View.VISIBLE);
                        break;
                    default:
                        if(album.getALBUM() == null || album.getALBUM().isEmpty()){
                            Snackbar.make(getActivity().findViewById(R.id.root_layout), "No Photos Uploaded", Snackbar.LENGTH_LONG).show();
                            txtEmpty.setVisibility(View.VISIBLE);
                        }else{
                            txtEmpty.setVisibility(View.GONE);
                            // Splits the comma-separated names, e.g. a.jpg,b.jpg gives [a.jpg,
                            // b.jpg]; wrapping in ArrayList gives a resizable list, which
                            // Arrays.asList is not.
                            items = new ArrayList<>(Arrays.asList(album.getALBUM().split(",")));
                            adapter.updateItems(items);
                        }
                        break;
                }
            }
        }

        @Override
        public void onFailure(Call<Album> call, Throwable t) {
            showProgress(false);
            // Calls cancelled in onDestroy also land here, and they show no Snackbar.
            if (!call.isCanceled()) {
                Snackbar.make(getActivity().findViewById(R.id.root_layout), "Unable to connect, make sure you have a working internet connection.", Snackbar.LENGTH_INDEFINITE).setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getAlbum();
                    }
                }).show();
            }
        }
    };

    @Override
    public void onDestroy() {
        // Cancelling makes Retrofit report onFailure with isCanceled true, which both callbacks
        // skip.
        if (albumCall != null) {
            albumCall.cancel();
        }
        if (uploadCall != null) {
            uploadCall.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(Album album) {
        // Follows the same rules as albumCallback but shows no Snackbar. An empty or status-0
        // album clears the grid by passing an empty list, while items itself keeps its old value.
        switch (album.getStatus()) {
            case 0:
                adapter.updateItems(new ArrayList<String>());
                txtEmpty.setVisibility(View.VISIBLE);
                break;
            default:
                if(album.getALBUM() == null || album.getALBUM().isEmpty()){
                    adapter.updateItems(new ArrayList<String>());
                    txtEmpty.setVisibility(View.VISIBLE);
                }else {
                    txtEmpty.setVisibility(View.GONE);
                    items = new ArrayList<>(Arrays.asList(album.getALBUM().split(",")));
                    adapter.updateItems(items);
                }
                break;
        }
    }

    @Subscribe
    public void onEvent(MessangerImage image) {
        // The bitmap is written to a file first because the multipart body is built from a File;
        // savePicture returns the saved file's path.
        String path = ImageUtils.savePicture(getActivity(), image.getBitmap(), "Belmezo_upload");
        imageFile = new File(path);

        // While offline the upload waits for Retry, which calls uploadPhoto directly without
        // rechecking the network.
        if (!StatusChecker.getInstance(getActivity()).isNetworkAvailable()) {
            Snackbar.make(getActivity().findViewById(R.id.root_layout), "Unable to connect, make sure you have a working internet connection.", Snackbar.LENGTH_INDEFINITE).setAction("Retry", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    uploadPhoto();
                }
            }).show();
        } else {
            uploadPhoto();
        }
    }

    private void uploadPhoto() {
        // The file travels under the form field userupload with its own file name, and its body
        // comes from restAPIAdapter.getPick.
        image = MultipartBody.Part.createFormData("userupload", imageFile.getName(), restAPIAdapter.getPick(imageFile));
        // The upload is enqueued inside onShow, not here, so it starts only when the adapter
        // invokes that callback. setProgress registers the callbacks before showProgress is
        // called.
        restAPIAdapter.setProgress("UPLOADING...", new RestAPIAdapter.OnRestProgress() {
            @Override
            public void onShow() {
                // The token passes through restAPIAdapter.getString before sending, unlike the raw
                // token viewAlbum receives.
                uploadCall = api.uploadPhoto(restAPIAdapter.getString(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("token", null)), image);
                uploadCall.enqueue(albumCallbackUpload);
            }

            @Override
            public void onCancel() {
                if (uploadCall != null) {
                    uploadCall.cancel();
                }
            }
        });
        restAPIAdapter.showProgress();
    }

    /**
     * Hides the adapter's progress, not the fragment's bar; on success the returned list replaces
     * items entirely and the grid is redrawn from it.
     */
    private Callback<Album> albumCallbackUpload = new Callback<Album>() {
        @Override
        public void onResponse(Call<Album> call, Response<Album> response) {
            restAPIAdapter.hideProgress();
            Album album = response.body();
            if (album == null) {
                Snackbar.make(getActivity().findViewById(R.id.root_layout), "Unable to communicate with the server now, please try again later.", Snackbar.LENGTH_LONG).show();
            } else {
                switch (album.getStatus()) {
                    case 0:
                        Snackbar.make(getActivity().findViewById(R.id.root_layout), "No Photos Uploaded", Snackbar.LENGTH_LONG).show();
                        txtEmpty.setVisibility(View.VISIBLE);
                        break;
                    default:
                        if(album.getALBUM() == null || album.getALBUM().isEmpty()){
                            Snackbar.make(getActivity().findViewById(R.id.root_layout), "No Photos Uploaded", Snackbar.LENGTH_LONG).show();
                            txtEmpty.setVisibility(View.VISIBLE);
                        }else{
                            txtEmpty.setVisibility(View.GONE);
                            items = new ArrayList<>(Arrays.asList(album.getALBUM().split(",")));
                            adapter.updateItems(items);
                            Snackbar.make(getActivity().findViewById(R.id.root_layout), "Photo Uploaded.", Snackbar.LENGTH_LONG).show();
                        }
                        break;
                }
            }
        }

        @Override
        public void onFailure(Call<Album> call, Throwable t) {
            restAPIAdapter.hideProgress();
            // Retry reruns uploadPhoto with the same imageFile, building a fresh multipart part.
            if (!call.isCanceled()) {
                Snackbar.make(getActivity().findViewById(R.id.root_layout), "Unable to connect, make sure you have a working internet connection.", Snackbar.LENGTH_INDEFINITE).setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        uploadPhoto();
                    }
                }).show();
            }
        }
    };

    private void showProgress(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.fab_upload)
    public void uploadNew() {
        // Only opens the picker; nothing here reads its result, and uploads begin from the
        // MessangerImage subscriber.
        ImagePicker.pickImage(getActivity(), "Select photo:");
    }
}
