/*
 * Carries one photo for a picker: a selection flag, a sequence id, a path, a default flag and an
 * in-memory Bitmap. Each is read and written only through plain accessors.
 */
package com.telriro.ezcxdriver.model.entity.images;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 相片挑选vo
 */
public class PhotoSendPo implements Serializable {
    /**
     * 是否图片选择状态
     * */
    private boolean isCover;
    /**
     * 图片序列号
     * */
    private int photoid;
    /**
     * 图片路径
     * */
    private String mImagePatch;
    /**
     * 是否默认选择图片
     * */
    private boolean isdeftimage;

    /**
     * 照片本地Bitmap
     */
    private Bitmap imageBitmap;

    /**
     * Reports the selection state, which is false until setCover(true) is called because boolean
     * fields start false.
     */
    public boolean isCover() {
        return isCover;
    }

    public void setCover(boolean isCover) {
        this.isCover = isCover;
    }

    /**
     * photoid is 0 until it is set.
     */
    public int getPhotoid() {
        return photoid;
    }

    public void setPhotoid(int photoid) {
        this.photoid = photoid;
    }

    public String getmImagePatch() {
        return mImagePatch;
    }

    public void setmImagePatch(String mImagePatch) {
        this.mImagePatch = mImagePatch;
    }

    public boolean isdeftimage() {
        return isdeftimage;
    }

    public void setIsdeftimage(boolean isdeftimage) {
        this.isdeftimage = isdeftimage;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }
}
