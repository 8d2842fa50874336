// Stand-in for PictureSelector 2.5's com.luck.picture.lib.config.PictureMimeType: the media kind this app asks for.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
