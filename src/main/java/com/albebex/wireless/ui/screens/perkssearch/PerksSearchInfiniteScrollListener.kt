/*
 * Drives paging for the perks search list: when the scroll listener asks for more, it checks the
 * fragment's state, marks a search as pending, shows a tinted progress bar and asks the fragment
 * to fetch results. It reads and writes the fragment's public state directly, so it depends on the
 * fragment keeping those flags current.
 */
package com.albebex.wireless.ui.screens.perkssearch

import android.graphics.PorterDuff
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.albebex.wireless.boostone.R
import pagination.InfiniteScrollListener

class PerksSearchInfiniteScrollListener(manager: LinearLayoutManager, private val fragment: PerksSearchFragment) : InfiniteScrollListener(manager) {

	override fun onScrolledUp() { }

	override fun onScrolledDown() { }

	/**
	 * Requests the next page of search results.
	 */
	override fun onLoadMore() {
		if(fragment.isInitialized) return
		// Nothing is loaded when there are no locations or a search is already in flight.
		if(fragment.totalLocationCount <= 0  || fragment.hasPendingSearch) return

		fragment.viewModel.pageIndex++
		fragment.viewModel.showCategories = false
		// While this stays true, later scroll callbacks stop at the guard above, so only one page
		// request runs at a time.
		fragment.hasPendingSearch = true
		val binding = fragment.binding!!
		binding.progressBar.isVisible = true
		val progressColor = ContextCompat.getColor(fragment.requireContext(), R.color.orange)
		binding.progressBar.indeterminateDrawable.setColorFilter(progressColor, PorterDuff.Mode.MULTIPLY)
		fragment.fetchSearchResults(true)
	}
}
