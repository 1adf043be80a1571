/*
 * Handles each search result state for the perks search screen by updating the fragment's views
 * and the view model's paging and cached results. On success, a first page logs a search event and
 * records the keyword. The screen then either refreshes the subcategories or scrolls to the
 * selected category, and appends the new page to the cached offers before passing them to
 * setupDeals. On error, it undoes the page increment made for a pending search and shows the
 * no-results layout. Any other state only makes the results container visible.
 */
package com.albebex.wireless.ui.screens.perkssearch

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.albebex.wireless.model.MerchantOffers
import network.Resource

class PerksSearchStateHandler(private val fragment: PerksSearchFragment) : (Resource<*>) -> Unit {

	override fun invoke(state: Resource<*>) {
		// The non-null assertion throws if the fragment's binding is null, so this handler must
		// only run while the fragment's view exists.
		val binding = fragment.binding!!
		val viewModel = fragment.viewModel
		binding.resultsContainer.isVisible = true

		if (state is Resource.Success) {
			fragment.selectedPosition = null
			binding.searchBar.searchInput.isEnabled = true
			binding.progressBar.visibility = View.INVISIBLE
			val offers = state.data as MerchantOffers
			fragment.hasPendingSearch = false

			// The search is logged only for the first page of results
			if (viewModel.pageIndex == 0) {
				val keyword: String
				val type: String

				// A category chosen with no typed keyword is logged as a category suggestion. It
				// uses the category's display name when the category list holds it, and falls back
				// to the empty keyword otherwise.
				if (viewModel.selectedCategoryId != 0 && viewModel.searchKeyword.isEmpty()) {
					val item = viewModel.categoryList?.find { it.category_id == viewModel.selectedCategoryId }
					keyword = item?.display_name ?: viewModel.searchKeyword
					type = "category_suggestion"
				} else {
					keyword = viewModel.searchKeyword
					type = "content_search"
				}

				// The label begins with the offer count, followed by a space
				val resultsCount = if (offers.countOfOffersLabel.isNotEmpty()) {
					val label = offers.countOfOffersLabel
					val parenIndex = label.indexOf(' ')
					// Example: "12 offers" gives 12, while a label with no space, a leading space
					// or a non-numeric prefix such as "Many offers" gives 0.
					if (parenIndex == -1 || parenIndex == 0) 0 else label.substring(0, parenIndex).toIntOrNull() ?: 0
				} else {
					0
				}

				fragment.analyticsTracker.logEvent("merchant_searched", Bundle().apply {
					putString("type", type)
					putString("keyword", keyword)
					putInt("results_count", resultsCount)
				})

				fragment.viewModel.recordSearch(keyword)
			}

			if (viewModel.pageIndex == 0 && viewModel.showCategories) {
				if (offers.subCategories.isNotEmpty()) {
					viewModel.subCategories = offers.subCategories
					fragment.setupCategories(offers.subCategories, false)
				}
			} else {
				fragment.scrollToSelectedCategory()
			}

			if (offers.totalOfferCount > 0) {
				fragment.offers = offers
				// Append the new page to the results already loaded
				if (viewModel.cachedOffers != null) {
					if (viewModel.cachedOffers?.merchantResults?.size!! > 0) {
						val cached = viewModel.cachedOffers
						if (cached != null) {
							val existingOffers = cached.merchantResults.toMutableList()
							existingOffers.addAll(fragment.offers?.merchantResults!!)
							viewModel.cachedOffers?.merchantResults = existingOffers
						}
					} else {
						viewModel.cachedOffers = fragment.offers
					}
				} else {
					viewModel.cachedOffers = fragment.offers
				}

				fragment.setupDeals(false, fragment.offers, fragment.forceRefresh)

				if (!fragment.forceRefresh) {
					binding.categoriesShimmer.stopShimmer()
					binding.categoriesShimmer.isVisible = false
					binding.dealsShimmer.stopShimmer()
					binding.dealsShimmer.isVisible = false
					binding.noResultsLayout.root.isVisible = false
				}
			} else {
				fragment.isInitialized = true

				if (!fragment.forceRefresh) {
					binding.noResultsLayout.root.isVisible = true
					binding.resultsContainer.isVisible = false
				}

				binding.categoriesShimmer.stopShimmer()
				binding.categoriesShimmer.isVisible = false
				binding.dealsShimmer.stopShimmer()
				binding.dealsShimmer.isVisible = false
			}
		}

		if (state is Resource.Error) {
			fragment.selectedPosition = null
			// Decrementing lets the next load request the failed page again, and the check keeps
			// pageIndex from going below zero.
			if (fragment.hasPendingSearch && viewModel.pageIndex > 0) {
				viewModel.pageIndex--
			}
			fragment.hasPendingSearch = false
			binding.searchBar.searchInput.isEnabled = true
			binding.progressBar.visibility = View.INVISIBLE

			if (!fragment.forceRefresh) {
				binding.noResultsLayout.root.isVisible = true
			}

			binding.categoriesShimmer.stopShimmer()
			binding.categoriesShimmer.isVisible = false
			binding.dealsShimmer.stopShimmer()
			binding.dealsShimmer.isVisible = false
			binding.resultsContainer.isVisible = false
		}
	}
}
