// Stand-in for the unserved com.mvc:imagepicker library: only the members this app calls.
package com.mvc.imagepicker;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Saves pictures as JPEG files in the app's own cache directory. */
public final class ImageUtils {
    private static final int JPEG_QUALITY = 90;

    private ImageUtils() {
    }

    /** Writes the bitmap (left intact, it may still be on screen) to a new file and returns its absolute path. */
    public static String savePicture(Context context, Bitmap bitmap, String suffix) {
        File dir = new File(context.getCacheDir(), "pictures");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("Cannot create " + dir);
        }
        File file = new File(dir, "img_" + System.currentTimeMillis() + "_" + suffix + ".jpg");
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                    throw new IOException("JPEG encoding failed");
                }
            } finally {
                out.close();
            }
        } catch (IOException e) {
            file.delete();
            throw new IllegalStateException("Cannot save picture to " + file, e);
        }
        return file.getAbsolutePath();
    }
}
