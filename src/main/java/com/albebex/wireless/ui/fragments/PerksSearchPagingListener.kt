/*
 * Starts loading the next page of deals when the base scroll listener calls onLoadMore, unless the
 * search had no results or a request is already pending. It advances the view model's page number,
 * marks a request pending, shows a tinted progress bar, then calls fetchDeals(true); the start and
 * end hooks do nothing.
 */
package com.albebex.wireless.ui.fragments

import android.graphics.PorterDuff
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.albebex.wireless.boostone.R
import i9.PerksSearchBinding
import qa.PagingScrollListener
import z2.ThemeResources

class PerksSearchPagingListener constructor(manager: LinearLayoutManager, val fragment: PerksSearchFragment) :
    PagingScrollListener(manager) {
    override fun onLoadMore() {

        // If the search result is empty, no paging is done
        if (fragment.noResults) {
            return
        }

        val totalItemCount = fragment.totalLocationCount

        // pendingResponse blocks duplicate requests, so a second onLoadMore before the response
        // arrives does nothing; a zero or negative total count also skips paging.
        if (totalItemCount > 0 && !fragment.pendingResponse) {
            fragment.viewModel.pageNumber += 1
            fragment.viewModel.loadEnabled = false
            // Set before fetchDeals so that any scroll callback during the fetch is ignored.
            fragment.pendingResponse = true
            // The double-bang throws if the binding is null, and the cast assumes it is a
            // PerksSearchBinding.
            with((fragment.binding!! as PerksSearchBinding).progressBar) {
                visibility = View.VISIBLE
                indeterminateDrawable.setColorFilter(
                    ThemeResources.ColorHelper.getColor(fragment.requireContext(), R.color.boost_orange),
                    PorterDuff.Mode.MULTIPLY
                )
            }
            fragment.fetchDeals(true)
        }
    }

    override fun onLoadStart() {
    }

    override fun onLoadEnd() {
    }
}
