package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton

/** View binding of `layout/choose_avatar`: the avatars and the choose button. */
class ChooseAvatarBinding(
    val root: ConstraintLayout,
    val button: MaterialButton,
    val recyclerView: RecyclerView,
    val toolbar: ToolbarBinding,
)
