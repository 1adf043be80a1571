package ya;

import android.graphics.Bitmap;

/** One wedge of the lucky wheel: its colour ("#RRGGBB"), its icon and its label. */
public class WheelItem {
    public final String color;
    public final Bitmap bitmap;
    public final String label;

    public WheelItem(String color, Bitmap bitmap, String label) {
        this.color = color;
        this.bitmap = bitmap;
        this.label = label;
    }
}
