package com.telriro.ezcxdriver.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.model.entity.img.BannerInfo;

/**
 * Page view of the home banner: a full-width picture. BannerInfo carries no picture yet, so
 * every page shows the default placeholder.
 */
public class NetworkViewHolderView implements Holder<BannerInfo> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerInfo data) {
        imageView.setImageResource(R.drawable.ic_default_color);
    }
}
