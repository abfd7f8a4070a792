// Stand-in for the unserved com.mvc:imagepicker library: only the members this app calls.
package com.mvc.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/** Picks a picture from the gallery and decodes the result, downsampled but no smaller than the min quality. */
public final class ImagePicker {
    private static final String TAG = "ImagePicker";
    private static final int PICK_IMAGE_REQUEST = 0x1a3e;
    private static int minWidth = 400;
    private static int minHeight = 400;

    private ImagePicker() {
    }

    public static void setMinQuality(int minWidth, int minHeight) {
        ImagePicker.minWidth = Math.max(1, minWidth);
        ImagePicker.minHeight = Math.max(1, minHeight);
    }

    public static void pickImage(Activity activity, String title) {
        // Only content pickers such as the gallery are offered here; the library's chooser also
        // offers taking a new picture with the camera.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(pick, title), PICK_IMAGE_REQUEST);
    }

    /** The picked picture, or null when the result is not ours, was cancelled or cannot be decoded. */
    public static Bitmap getImageFromResult(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_IMAGE_REQUEST || resultCode != Activity.RESULT_OK
                || data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            decode(context, uri, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null;
            }
            int sample = 1;
            while (bounds.outWidth / (sample * 2) >= minWidth && bounds.outHeight / (sample * 2) >= minHeight) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            return decode(context, uri, options);
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "Cannot read picked image " + uri, e);
            return null;
        }
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("No stream for " + uri);
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
