package q6;

import com.albebex.wireless.boostone.R;

/** The lucky wheel's settings: the font its labels are drawn in. */
public final class SdkSettings {
    private static final SdkSettings INSTANCE = new SdkSettings();

    public final int fontResId = R.font.bold;

    public static SdkSettings getInstance() {
        return INSTANCE;
    }
}
