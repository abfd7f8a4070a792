/*
 * Gives the pager the URL list passed as the imagelist string-list extra, unchanged.
 */
package com.belmezo.matrimonial.ui;

import java.util.List;

public class PhotoViewAlbumActivity extends PhotoViewActivity {

    @Override
    protected List<String> getImages() {
        return getIntent().getStringArrayListExtra("imagelist");
    }
}
