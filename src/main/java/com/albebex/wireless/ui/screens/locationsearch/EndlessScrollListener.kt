/*
 * Loads the next page of merchants for LocationSearchFragment when the base scroll listener calls
 * loadNextPage, reading and updating paging flags held on the fragment and its view model before
 * calling the fragment's fetchMerchants.
 */
package com.albebex.wireless.ui.screens.locationsearch

import android.graphics.PorterDuff
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.albebex.wireless.boostone.R
import paging.EndlessRecyclerOnScrollListener
import u2.a_2

class EndlessScrollListener(
    manager: LinearLayoutManager,
    private val fragment: LocationSearchFragment
) : EndlessRecyclerOnScrollListener(manager) {

    /**
     * Empty; paging work happens only in loadNextPage.
     */
    override fun onPageStart() {
    }

    override fun onPageEnd() {
    }

    override fun loadNextPage() {
        // Set once a request returned no more results
        if (fragment.isFirstLoad) {
            return
        }

        // Paging runs only when the location count is above zero and no fetch is in flight;
        // setting isRefreshing below keeps repeated scroll callbacks from starting a second fetch.
        if (fragment.totalLocationCount > 0 && !fragment.isRefreshing) {
            // Advanced before fetchMerchants runs, so the view model already holds the next index,
            // for example 0 becomes 1.
            fragment.viewModel.pageIndex += 1
            fragment.isRefreshing = true
            fragment.viewModel.shouldLoadCategories = false
            fragment.binding!!.bottomSheetPerks.loadingProgressBar.visibility =
                View.VISIBLE
            // The spinner is tinted orange with MULTIPLY blending each time a page load starts.
            fragment.binding!!.bottomSheetPerks.loadingProgressBar.indeterminateDrawable.setColorFilter(
                a_2.d_2.a(
                    fragment.requireContext(),
                    R.color.orange,
                ), PorterDuff.Mode.MULTIPLY
            )
            fragment.fetchMerchants(true)
        }
    }
}
