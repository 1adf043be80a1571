// Stand-in for androidx.viewbinding (the view-binding runtime, not served by the registry):
// the type that generated binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
