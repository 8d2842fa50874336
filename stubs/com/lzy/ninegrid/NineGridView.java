// Stand-in for NineGridView's com.lzy.ninegrid.NineGridView: the app-wide image loader setting the app makes at start.
// No nine-grid view is laid out by this app, so the loader is only held.
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public final class NineGridView {

    private static ImageLoader sImageLoader;

    private NineGridView() {
    }

    public static void setImageLoader(ImageLoader imageLoader) {
        sImageLoader = imageLoader;
    }

    public interface ImageLoader {

        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }
}
