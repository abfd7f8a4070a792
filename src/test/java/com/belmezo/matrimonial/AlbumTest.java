/*
 * Drives the album screen and both photo viewers through Robolectric, using inherited helpers to
 * register, sign in, open drawer items and wait for asynchronous results. The first test checks
 * the full round trip against the api client, reading the album back after upload and after
 * delete. The second checks that leaving during an upload still lets the progress bar clear. The
 * third launches the viewers directly with hand-built intents.
 */
package com.belmezo.matrimonial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belmezo.matrimonial.ui.MainActivity;
import com.belmezo.matrimonial.ui.PhotoViewActivity;
import com.belmezo.matrimonial.ui.PhotoViewAlbumActivity;
import com.belmezo.matrimonial.ui.ViewAlbumFragment;
import com.belmezo.matrimonial.util.MessangerImage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** The member's album and the photo viewers. */
public class AlbumTest extends AppTestBase {

    /** Drawer "View Album": pick and upload a photo, open it, delete it. */
    @Test
    public void albumUploadsOpensAndDeletesAPhoto() throws Exception {
        // signIn returns the token used below for direct api calls, so server state can be checked
        // apart from the screen.
        String token = signIn(register("amina_a19", "Amina", "Female", "1995-4-12", "Muslim"));
        MainActivity main = openDrawerItem(R.id.menu_view_album);
        assertTrue(main.getFragmentManager().findFragmentById(R.id.layout_replacer) instanceof ViewAlbumFragment);
        final View empty = main.findViewById(R.id.txt_empty);
        // An empty album shows txt_empty once the first load finishes; waiting for it means the
        // upload starts from a settled screen.
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);

        click(main, R.id.fab_upload);
        // The upload button starts a chooser for a result; the test answers it with a file URI
        // pointing to a freshly written 800x600 PNG.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        File picked = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        final RecyclerView list = (RecyclerView) main.findViewById(R.id.lst);
        // Waiting for row 0 to bind shows that the upload finished and the adapter was refilled.
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, empty.getVisibility());
        assertTrue(allText(main.getWindow().getDecorView()).contains("Photo Uploaded.\n"));
        // getALBUM returns the stored photo name, which is used to predict the URL the viewer
        // receives.
        String photo = api.viewAlbum(token).execute().body().getALBUM();

        // Tapping the row opens the album viewer with the album URLs and the tapped index, here 0.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoViewAlbumActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Arrays.asList("http://www.photo-host.example/uploads/" + photo), viewer.getStringArrayListExtra("imagelist"));
        assertEquals(0, viewer.getIntExtra("position", -1));

        // After the delete reply, the test waits for zero items and the empty text, then confirms
        // the server's album string is empty.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete));
        waitUntil(() -> list.getAdapter().getItemCount() == 0 && empty.getVisibility() == View.VISIBLE);
        assertEquals("", api.viewAlbum(token).execute().body().getALBUM());
    }

    /** Leaving the album while a photo uploads drops the reply instead of showing it on a closed screen. */
    @Test
    public void leavingTheAlbumWhileUploadingIsSafe() throws Exception {
        signIn(register("amina_a19l", "Amina", "Female", "1995-4-12", "Muslim"));
        MainActivity main = openDrawerItem(R.id.menu_view_album);
        // Posting a MessangerImage starts the upload as if a photo had been picked; idling the
        // main looper lets subscribers handle it before the screen is left.
        EventBus.getDefault().post(new MessangerImage(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        leaveTo(main, R.id.menu_dashboard);
        awaitProgressHidden();
    }

    /** The profile photo viewer pages over the photo and the album; the album viewer opens at the tapped photo. */
    @Test
    public void photoViewersPageOverThePhotos() throws Exception {
        PhotoViewActivity photos = launch(PhotoViewActivity.class, new Intent(app, PhotoViewActivity.class)
                .putExtra("image", "http://www.photo-host.example/uploads/me.jpg").putExtra("imagelist", "a.jpg,b.jpg"));
        ViewPager pager = (ViewPager) photos.findViewById(R.id.pager);
        // Three pages: the image extra first, then a.jpg and b.jpg from the comma list with the
        // prefix added.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        ArrayList<String> album = new ArrayList<>(Arrays.asList("http://www.photo-host.example/uploads/a.jpg",
                "http://www.photo-host.example/uploads/b.jpg", "http://www.photo-host.example/uploads/c.jpg"));
        PhotoViewAlbumActivity albumView = launch(PhotoViewAlbumActivity.class, new Intent(app, PhotoViewAlbumActivity.class)
                .putStringArrayListExtra("imagelist", album).putExtra("position", 1));
        ViewPager albumPager = (ViewPager) albumView.findViewById(R.id.pager);
        // The album viewer takes the three URLs as given and opens at position 1 instead of the
        // default 0.
        assertEquals(3, albumPager.getAdapter().getCount());
        assertEquals(1, albumPager.getCurrentItem());
    }
}
