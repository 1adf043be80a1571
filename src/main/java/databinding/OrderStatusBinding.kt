package databinding

import android.view.View
import android.widget.TextView

/** View binding of an order's status row: its [title], the five steps of its [progress], [subtitle] and [footer]. */
class OrderStatusBinding(val root: View, val title: TextView, val progress: Steps, val subtitle: TextView, val footer: View) {
    /** The five step bars. */
    class Steps(val stepOne: View, val stepTwo: View, val stepThree: View, val stepFour: View, val stepFive: View)
}
