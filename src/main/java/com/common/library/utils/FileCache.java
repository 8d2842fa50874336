/*
 * A small key/value store on disk under the app cache's "FileCache" folder, with one file per key.
 * The static get hands out one shared instance per folder path. put writes either UTF-8 text or
 * Java-serialized bytes, getAsString and getAsObject read them back, and remove deletes the file.
 * The instance methods are synchronized on that shared instance, so callers holding different
 * contexts still take the same lock, and failed reads come back as null.
 */
package com.common.library.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Key/value cache: each key is one file under the app's cache dir holding a String or a
 * Serializable object. A value that cannot be read comes back as null.
 */
public class FileCache {
    /**
     * Keyed by the cache folder's absolute path; every context resolves to the same application
     * cache dir, so this in practice holds one entry.
     */
    private static final Map<String, FileCache> sInstances = new HashMap<>();
    private final File mDir;

    private FileCache(File dir) {
        mDir = dir;
        // The result is not checked; a put into a folder that could not be made fails inside its
        // own try.
        mDir.mkdirs();
    }

    public static synchronized FileCache get(Context context) {
        // Going through the application context means an activity context is not the one the
        // folder path is resolved from.
        File dir = new File(context.getApplicationContext().getCacheDir(), "FileCache");
        FileCache cache = sInstances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new FileCache(dir);
            sInstances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    private File file(String key) {
        // The file name is the decimal hashCode of the key, e.g. key "a" gives file "97", and a
        // negative hash gives a name such as "-42".
        return new File(mDir, String.valueOf(key.hashCode()));
    }

    public synchronized void put(String key, String value) {
        if (value == null) {
            // A null value deletes the entry instead of writing one, so a later read returns null.
            remove(key);
            return;
        }
        // FileOutputStream truncates an existing file, so the new text fully replaces the old
        // value.
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        // Written with Java serialization; only getAsObject can read this back, and getAsString
        // would return the raw stream bytes as text.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized String getAsString(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(f)) {
            // The buffer is sized to the file's length at this moment; the loop below fills it
            // because a single read may return fewer bytes.
            byte[] data = new byte[(int) f.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                // End of stream before the buffer is full (file shrank) stops the loop, and only
                // the n bytes read are decoded.
                if (r < 0) {
                    break;
                }
                n += r;
            }
            return new String(data, 0, n, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized Object getAsObject(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            // A file written by put(String, String) has no serialization header, so the
            // IOException it raises here yields null.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public synchronized boolean remove(String key) {
        // Returns false when no file exists for the key as well as when the delete fails.
        return file(key).delete();
    }
}
