// Stand-in for PictureSelector 2.5's com.luck.picture.lib.config.PictureConfig: the constants this app uses.
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int SINGLE = 1;
    /** The request code the app's image screens also use as the literal 188. */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
