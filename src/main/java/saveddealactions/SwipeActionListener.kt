/*
 * Takes the adapter position of a swiped saved deal and asks the activity's DealDetailViewModel to
 * unsave the offer at that position.
 */
package saveddealactions

import adapters.SavedDealAdapter
import androidx.fragment.app.Fragment
import bindings.FragmentSavedDealBinding
import basefragment.BoostBaseFragment
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import viewmodels.DealDetailViewModel

/** Swiping a saved deal away unsaves it. */
class SwipeActionListener(private val fragment: BoostBaseFragment<FragmentSavedDealBinding>) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // The list's adapter must be a SavedDealAdapter, and position is an index into its offers.
        val adapter = fragment.binding.rvSavedDeals.adapter as SavedDealAdapter
        (fragment as Fragment).getActivityViewModel<DealDetailViewModel>().unsave(adapter.offers[position])
    }
}
