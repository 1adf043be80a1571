package databinding

import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** View binding of a list section of the line's details (its accounts, its add-ons); [variant] is the layout's tag. */
class ListSectionBinding(
    val root: ConstraintLayout,
    val list: RecyclerView,
    val items: LinearLayout,
    val variant: Int,
)
