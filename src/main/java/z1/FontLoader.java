package z1;

import android.content.Context;
import android.graphics.Typeface;
import androidx.core.content.res.ResourcesCompat;

/** Loads a font resource (null when there is none). */
public final class FontLoader {
    private FontLoader() {}

    public static Typeface getFont(Context context, int fontResId) {
        return ResourcesCompat.getFont(context, fontResId);
    }
}
