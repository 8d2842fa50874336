// Stand-in for PictureSelector 2.5's com.luck.picture.lib.entity.LocalMedia: one picked image as a local file path.
// The stand-in picker neither crops nor compresses, so only the original path is set.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }
}
