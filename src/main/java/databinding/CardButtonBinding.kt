package databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of `layout/card_button` (CardButton's content): its description and title; [variant] is the merged binding's tag. */
class CardButtonBinding(
    val root: ConstraintLayout,
    val descriptionView: TextView,
    val titleView: TextView,
    val variant: Int,
)
