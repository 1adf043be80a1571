/*
 * Drives paged merchant loading for LocationSearchFragment. When PagingScrollListener calls
 * onLoadMore, this class advances the search view model's page, marks the fragment busy, shows a
 * tinted progress bar and asks the fragment to load merchants. The page start and finish hooks do
 * nothing.
 */
package com.albebex.wireless.ui.fragments

import android.graphics.PorterDuff
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.albebex.wireless.boostone.R
import paging.PagingScrollListener
import resources.ThemeResources

class LocationSearchScrollListener(
    manager: LinearLayoutManager,
    private val fragment: LocationSearchFragment
) : PagingScrollListener(manager) {

    // Requests the next page of merchants unless one is already loading
    override fun onLoadMore() {
        if (fragment.noResults) {
            return
        } else {
            if (fragment.pageSize > 0 && !fragment.isLoading) {
                fragment.getSearchViewModel().currentPage += 1
                // isLoading is set before loadMerchants, so scroll callbacks that arrive during
                // the load fail the guard above and do not request a second page.
                fragment.isLoading = true
                fragment.getSearchViewModel().canLoadMore = false
                // binding!! throws if the fragment's view binding has been cleared.
                fragment.binding!!.bottomSheetPerks.loadingProgressBar.visibility = View.VISIBLE
                fragment.binding!!.bottomSheetPerks.loadingProgressBar.indeterminateDrawable.setColorFilter(
                    ThemeResources.ColorResources.getColor(fragment.requireContext(), R.color.boost_orange),
                    PorterDuff.Mode.MULTIPLY
                )
                fragment.loadMerchants(true)
            }
        }
    }

    override fun onPageStarted() {
    }

    override fun onPageFinished() {
    }
}
