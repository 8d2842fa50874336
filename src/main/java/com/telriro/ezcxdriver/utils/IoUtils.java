/*
 * Closes a stream and swallows its IOException; a null argument throws NullPointerException.
 */
package com.telriro.ezcxdriver.utils;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {

    public static void close(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
