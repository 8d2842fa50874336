/*
 * Shows a black full-screen ViewPager with one ImageView per URL from the launching intent, each
 * loaded by Glide, and starts on the requested index.
 */
package com.common.library.view.photoview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

/**
 * Full-screen pager over the image URLs of extra "image_urls", opened at extra "image_index".
 */
public class ImagePagerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String[] urls = getIntent().getStringArrayExtra("image_urls");
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(0xFF000000);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing URL extra yields an empty pager rather than an exception.
                return urls == null ? 0 : urls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its own ImageView, so identity comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ImagePagerActivity.this);
                // Glide loads asynchronously and binds the request to this activity's lifecycle.
                Glide.with(ImagePagerActivity.this).load(urls[position]).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view added in instantiateItem is removed when the pager drops the page.
                container.removeView((View) object);
            }
        });
        setContentView(pager);
        // Called after the adapter is set; ViewPager clamps an out-of-range index to the first or
        // last page.
        pager.setCurrentItem(getIntent().getIntExtra("image_index", 0));
    }
}
