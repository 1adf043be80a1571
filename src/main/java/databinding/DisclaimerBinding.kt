package databinding

import android.widget.ScrollView
import com.google.android.material.button.MaterialButton

/** View binding of the third-party disclaimer dialog (`layout/dialog_commsprefs_disclaimer`). */
class DisclaimerBinding(val root: ScrollView, val buttonNo: MaterialButton, val buttonYes: MaterialButton)
