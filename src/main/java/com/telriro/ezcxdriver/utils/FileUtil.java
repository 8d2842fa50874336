/*
 * File helpers: one appends text to a file under the app's private files directory, the other
 * drains an input stream into a string.
 */
package com.telriro.ezcxdriver.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileUtil {

    /**
     * Appends content to dir/fileName under the app's files dir.
     */
    public static void write(Context context, String dir, String fileName, String content) throws IOException {
        File folder = new File(context.getFilesDir(), dir);
        // The result of mkdirs is ignored; it also returns false when the folder already exists.
        folder.mkdirs();
        // true opens in append mode, so repeated calls grow the file; the stream is closed even
        // when write throws.
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName), true)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Reads the whole stream as UTF-8 text; the caller closes it.
     */
    public static String readByByte(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Only n bytes are copied, so a short last read adds no stale bytes. Decoding once at the
        // end keeps multibyte UTF-8 characters that straddle two buffers whole.
        while ((n = is.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
