/*
 * Wraps a Bitmap in its own type, which the album test posts on EventBus.
 */
package com.belmezo.matrimonial.util;

import android.graphics.Bitmap;

public class MessangerImage {

    private Bitmap bitmap;

    public MessangerImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
