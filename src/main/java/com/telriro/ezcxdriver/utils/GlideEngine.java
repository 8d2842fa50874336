package com.telriro.ezcxdriver.utils;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * Image engine handed to PictureSelector.loadImageEngine. The picker used here draws its own
 * thumbnails, so the engine is asked for nothing.
 */
public class GlideEngine implements ImageEngine {

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        return new GlideEngine();
    }
}
