package orderhistory

import android.view.View
import androidx.navigation.fragment.findNavController
import com.albebex.wireless.boostone.ui.screens.orderhistory.OrderHistoryFragment

/** The order history's buttons, by [id]: 0 (the empty state's button) goes back. */
class OrderHistoryClickListener(private val fragment: OrderHistoryFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> fragment.findNavController().navigateUp()
        }
    }
}
