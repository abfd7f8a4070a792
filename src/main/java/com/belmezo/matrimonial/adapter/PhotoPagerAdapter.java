/*
 * Supplies a ViewPager with zoomable pages, one per image URL in items. instantiateItem inflates a
 * page, starts a Picasso load into its PhotoView, attaches the page to the container and returns
 * the page view itself as the key. isViewFromObject therefore compares by identity, and
 * destroyItem removes that same view.
 */
package com.belmezo.matrimonial.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.belmezo.matrimonial.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class PhotoPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<String> items;

    public PhotoPagerAdapter(Context context, List<String> items) {
        mContext = context;
        this.items = items;

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String url = items.get(position);
        View view = LayoutInflater.from(mContext).inflate(R.layout.photo_layout, container, false);

        PhotoView imView = (PhotoView) view.findViewById(R.id.iv_photo);
        // Final so the callback can reach it; the spinner is hidden on both success and error, and
        // the photo drawable is shown when the load fails.
        final MaterialProgressBar pb = (MaterialProgressBar) view.findViewById(R.id.progressbar);

        Picasso.with(mContext).load(url).error(R.drawable.photo).into(imView, new Callback() {
            @Override
            public void onSuccess() {
                pb.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                pb.setVisibility(View.GONE);
            }
        });

        // Added here by hand because the inflate above passed false for attachToRoot.
        container.addView(view);

        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public String getItem(int position) {
        return items.get(position);
    }


}
