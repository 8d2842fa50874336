// Stand-in for PictureSelector 2.5's com.luck.picture.lib.PictureSelector: opens Android's own image picker for a request
// code and turns its result (data Uri or clip data) into LocalMedia file paths; a content Uri is copied into the cache.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static final String TAG = "PictureSelector";
    private static Context appContext;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /** Only images are offered: the one kind PictureMimeType gives here. */
    public PictureSelectionModel openGallery(int mimeType) {
        // The mime type is ignored here; PictureSelector passes it on to choose between images,
        // video and audio.
        return new PictureSelectionModel(activity);
    }

    /**
     * PictureSelector reads the LocalMedia list from an extra its own picker screen sets; here the
     * data Uri or clip data is read.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                addPath(result, clip.getItemAt(i).getUri());
            }
        } else {
            addPath(result, data.getData());
        }
        return result;
    }

    private static void addPath(List<LocalMedia> result, Uri uri) {
        if (uri == null) {
            return;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            result.add(new LocalMedia(uri.getPath()));
            return;
        }
        if (appContext == null) {
            return;
        }
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        File file = new File(dir, System.currentTimeMillis() + "_" + result.size() + ".jpg");
        dir.mkdirs();
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            result.add(new LocalMedia(file.getAbsolutePath()));
        } catch (IOException e) {
            Log.e(TAG, "cannot copy " + uri, e);
        }
    }
}
