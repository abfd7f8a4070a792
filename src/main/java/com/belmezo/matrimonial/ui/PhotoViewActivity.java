/*
 * Pages through full-size photos in a ViewPager, starting at the position extra (0 by default).
 * getImages builds the page list, and subclasses override it to supply a different source.
 */
package com.belmezo.matrimonial.ui;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.belmezo.matrimonial.R;
import com.belmezo.matrimonial.adapter.PhotoPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        ViewCompat.setTransitionName(pager, "profile");
        pager.setAdapter(new PhotoPagerAdapter(this, getImages()));
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    protected List<String> getImages() {
        List<String> images = new ArrayList<>();
        // The image extra always fills page 0, even when absent. Names from imagelist follow with
        // the upload prefix added, so a.jpg,b.jpg gives three pages.
        images.add(getIntent().getStringExtra("image"));
        String imageList = getIntent().getStringExtra("imagelist");
        if (imageList != null) {
            for (String name : imageList.split(",")) {
                // Skips empty pieces, such as those a trailing or doubled comma produces.
                if (!name.isEmpty()) {
                    images.add("http://www.photo-host.example/uploads/" + name);
                }
            }
        }
        return images;
    }
}
