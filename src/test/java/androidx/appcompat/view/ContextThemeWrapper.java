// Stand-in for appcompat's ContextThemeWrapper (appcompat is not on the class path), for tests only:
// Glide's DrawableDecoderCompat names it, and the JVM's verifier, unlike a device's, must load it to
// check that code. Glide then finds AppCompatResources missing and uses its own fallback, as on a device.
package androidx.appcompat.view;

import android.content.Context;
import android.content.res.Resources;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, theme);
    }
}
