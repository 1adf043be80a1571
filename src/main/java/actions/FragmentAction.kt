package actions

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.albebex.wireless.boostone.R
import database.OrderHistoryItemEntity
import navigation.FragmentNavigator

/** What tapping an item of [fragment]'s list does, by [id]: 9 opens the order's details. */
class FragmentAction(private val fragment: Fragment, private val id: Int) : (Any) -> Unit {
    override fun invoke(item: Any) {
        when (id) {
            9 -> FragmentNavigator.navigate(
                fragment,
                R.id.orderDetailsFragment,
                bundleOf("subscriptionId" to (item as OrderHistoryItemEntity).id),
            )
        }
    }
}
