// Stand-in for appcompat's androidx.appcompat.view.ContextThemeWrapper, which is not on the class path: Glide's
// DrawableDecoderCompat creates one before it tries appcompat, and the JVM, unlike Android, must load this class to
// verify Glide's before any image with a placeholder can load. The platform class does the work.
package androidx.appcompat.view;

import android.content.Context;
import android.content.res.Resources;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, theme);
    }
}
