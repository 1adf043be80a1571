/*
 * Adapts a spinner's selection callback to a plain position callback; the nothing-selected
 * callback does nothing.
 */
package addpayment

import android.view.View
import android.widget.AdapterView

/** Hands the chosen position to [onSelected]. */
class SpinnerItemSelectedListener(private val onSelected: (Int) -> Unit) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = onSelected(position)

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
