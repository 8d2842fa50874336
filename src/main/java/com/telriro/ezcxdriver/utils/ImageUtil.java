/*
 * Glide loading helpers that share one default drawable as both placeholder and error image.
 * loadPicture can round the corners, and loadHeader crops to a circle.
 */
package com.telriro.ezcxdriver.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.telriro.ezcxdriver.R;

public class ImageUtil {

    /**
     * Loads url into view; a radius above 0 rounds the corners by that many pixels.
     */
    public static void loadPicture(Context context, ImageView view, String url, int radius) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_default_color)
                .error(R.drawable.ic_default_color);
        // A radius of 0 or below loads the image with no transform.
        if (radius > 0) {
            options = options.transform(new RoundedCorners(radius));
        }
        // Glide.with(context) ties the request to that context's lifecycle, so an activity context
        // ends the load when the activity is destroyed.
        Glide.with(context).load(url).apply(options).into(view);
    }

    public static void loadHeader(Context context, ImageView view, String url) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_default_color)
                .error(R.drawable.ic_default_color)
                .circleCrop();
        // circleCrop fills the view with a circle cut from the image's centre, for avatars.
        Glide.with(context).load(url).apply(options).into(view);
    }
}
