/*
 * Applies a search result to a LocationSearchFragment. On success it updates the fragment's flags,
 * the view model's cached pages and categories, the merchant list, the map markers and the loading
 * and empty views. On failure it shows the error state and clears the markers. Offers are stored
 * on the fragment before the cache merge, which reads them back from there. Every branch
 * dereferences binding with !!, so this must run while the fragment's view exists.
 */
package com.albebex.wireless.ui.screens.locationsearch

import android.view.View
import com.albebex.wireless.model.MerchantOffers
import resource.Resource

class SearchResultHandler(
    private val fragment: LocationSearchFragment
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Any value that is not a Resource makes this cast throw, and a Resource that is neither
        // Success nor Failure changes nothing.
        val result = value as Resource<*>
        if (result is Resource.Success<*>) {
            val offers = result.data as MerchantOffers

            fragment.binding!!.bottomSheetPerks.loadingProgressBar.visibility = View.GONE
            fragment.isRefreshing = false
            fragment.merchantOffers = offers

            if (offers.merchantResults.isEmpty()) {
                fragment.isCityLookup = false
                LocationSearchFragment.enableMyLocation(fragment)
            } else {
                fragment.isCityLookup = false
                LocationSearchFragment.enableMyLocation(fragment)
            }

            // Categories are set up only from the first page, and only when the view model asks
            // for them and the page has some.
            if (fragment.viewModel.pageIndex == 0) {
                if (fragment.viewModel.shouldLoadCategories && offers.subCategories.isNotEmpty()) {
                    fragment.viewModel.subCategories = offers.subCategories
                    fragment.setupCategories(offers.subCategories)
                }
            }

            // Append the new page to the cached results, or start the cache with it
            fragment.viewModel.cachedOffers = fragment.viewModel.cachedOffers?.let {
                    cached ->
                if (cached.merchantResults?.size!! > 0) {
                    cached.merchantResults = cached.merchantResults.toMutableList().apply {
                        addAll(fragment.merchantOffers?.merchantResults!!)
                    }
                    cached
                } else {
                    fragment.merchantOffers
                }
            } ?: fragment.merchantOffers

            if (fragment.merchantOffers?.merchantResults!!.isNotEmpty()) {
                // The list receives only the new page without clearing, while the markers are
                // drawn from the whole cache.
                fragment.setupMerchantList(
                    clear = false,
                    merchantOffers = fragment.merchantOffers,
                    isLoadingMore = fragment.isLoadingMore
                )
                fragment.updateMapMarkers(fragment.viewModel.cachedOffers?.merchantResults)
            } else {
                // An empty page marks the next load as a first load, and the markers still show
                // everything cached.
                fragment.isFirstLoad = true
                fragment.updateMapMarkers(fragment.viewModel.cachedOffers?.merchantResults)
            }

            // Shimmer and empty-state handling runs only when more pages are not being loaded.
            if (!fragment.isLoadingMore) {
                fragment.binding!!.bottomSheetPerks.shimmerLayout.stopShimmer()
                fragment.binding!!.bottomSheetPerks.shimmerLayout.visibility = View.GONE
                fragment.binding!!.bottomSheetPerks.shimmerPlaceholder.stopShimmer()
                fragment.binding!!.bottomSheetPerks.shimmerPlaceholder.visibility = View.GONE
                fragment.isShimmerVisible = false

                if (offers.totalOfferCount > 0) {
                    fragment.binding!!.noResults.container.visibility = View.GONE
                    fragment.binding!!.offersLayout.visibility = View.GONE
                } else {
                    // With no offers at all, the markers are cleared and the no-results container
                    // is shown in place of the results.
                    fragment.isFirstLoad = true
                    fragment.updateMapMarkers(null)
                    fragment.binding!!.noResults.container.visibility = View.VISIBLE
                    fragment.binding!!.offersLayout.visibility = View.VISIBLE
                    fragment.binding!!.bottomSheetPerks.resultsContent.visibility = View.GONE
                }
            }
        }

        if (result is Resource.Failure) {
            fragment.binding!!.bottomSheetPerks.loadingProgressBar.visibility = View.GONE
            fragment.isRefreshing = false

            fragment.binding!!.noResults.container.visibility = View.VISIBLE
            fragment.binding!!.offersLayout.visibility = View.VISIBLE
            fragment.binding!!.bottomSheetPerks.resultsContent.visibility = View.GONE
            fragment.binding!!.bottomSheetPerks.shimmerLayout.stopShimmer()
            fragment.binding!!.bottomSheetPerks.shimmerLayout.visibility = View.GONE
            fragment.binding!!.bottomSheetPerks.shimmerPlaceholder.stopShimmer()
            fragment.binding!!.bottomSheetPerks.shimmerPlaceholder.visibility = View.GONE
            fragment.binding!!.bottomSheetPerks.errorView.visibility = View.VISIBLE

            // Map markers are updated with null, the same call used above when no offers exist.
            fragment.updateMapMarkers(null)
        }
    }
}
