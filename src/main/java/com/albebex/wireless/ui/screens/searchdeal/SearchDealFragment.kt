/*
 * Runs a search screen with two search fields that share one list view. One field takes a category
 * or free text and the other takes a location, and the list's adapter is swapped according to
 * which field has focus and whether its text is blank. Category and deal data come from the view
 * model's observed states, and typed text narrows the current adapter through its filter. Picking
 * a category or submitting text writes the choice and any chosen location into the view model,
 * records that location among recent searches, and navigates onward. The bottom navigation is
 * hidden on creation, and each pause hides the keyboard and shows the navigation again.
 */
package com.albebex.wireless.ui.screens.searchdeal

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import bc.DealDetailViewModel
import bp.BoostConfig
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.CategoryItem
import com.albebex.wireless.model.Deal
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity as BoostBaseActivity
import basefragment.BoostBaseFragment
import f9.SearchDealBinding
import j9.AccountRepository
import analytics.AnalyticsTracker
import services.trackScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import analyticsevents.AnalyticsPage
import s9.SearchState
import v9.RecentSearches
import w9.CategoryAdapter2
import w9.DealAdapter

/**
 * Serves as the click target for both list adapters: deal rows call onDealSelected and category
 * rows call onCategorySelected.
 */
class SearchDealFragment : BoostBaseFragment<ViewBinding>(),
  DealAdapter.OnDealSelectedListener,
  CategoryAdapter2.OnCategorySelectedListener {
  /**
   * Rebuilt rather than updated whenever the location list is shown afresh; the filter at the end
   * of the location change callback acts on whichever instance is current.
   */
  private lateinit var adapter: DealAdapter
  private lateinit var categoryAdapter: CategoryAdapter2

  /**
   * True once the location list has been built for a non-blank query, so later keystrokes only
   * filter it instead of making a new adapter; cleared on blank text or when the field gains
   * focus.
   */
  private var dealListShown = false
  /**
   * Same role for the category list: after the first non-blank keystroke no further category
   * adapter is built until the text goes blank.
   */
  private var categoryListShown = false
  private val analyticsTracker by inject<AnalyticsTracker>()
  private val recentSearches by inject<RecentSearches>()
  private val locationState by inject<AccountRepository>()
  private val viewModel by viewModel<DealDetailViewModel>()
  /**
   * Filled in place by the deal observer, so an adapter built over this list and the observer
   * share one instance.
   */
  private val deals = ArrayList<Deal>()
  private var dealList: List<Deal>? = null
  /**
   * Passed into each new adapter; set true while the location field has focus and false while the
   * category field does, and onDealSelected acts only when it is true.
   */
  private var selectable = false
  /**
   * Restored from the view model when the view is created and written back to it when a category
   * is chosen or text is submitted.
   */
  private var selectedDeal: Deal? = null

  /**
   * Casts the base binding, so it works only while the view exists; before inflation or after
   * destruction the non-null assertion throws.
   */
  private val searchBinding: SearchDealBinding
    get() = binding!! as SearchDealBinding

  /**
   * Starts empty, so the category list shows nothing until the first successful state arrives.
   */
  private var categories = listOf<CategoryItem>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    (requireActivity() as BoostBaseActivity).setNavVisibility(View.GONE)
  }

  /**
   * Undoes onCreate's hidden navigation and hides the soft keyboard.
   */
  override fun onPause() {
    super.onPause()
    val imm: InputMethodManager = requireActivity().getSystemService(
      Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager
    // Find the currently focused view, so we can grab the correct window token from it.
    var view = requireActivity().currentFocus
    // If no view currently has focus, create a new one, just so we can grab a window token from it
    if (view == null) {
      view = View(requireActivity())
    }
    imm.hideSoftInputFromWindow(view.windowToken, 0)
    (requireActivity() as BoostBaseActivity).setNavVisibility(View.VISIBLE)
  }

  override fun onResume() {
    super.onResume()

    analyticsTracker.trackScreen(AnalyticsPage.PERKS_SEARCH)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    // The inner icon and text views of each SearchView are reached through their AppCompat ids to
    // set text size 14, a bold form of the configured font and, for the location text, orange.
    val catSearchIcon: ImageView = searchBinding.categorySearch.findViewById(androidx.appcompat.R.id.search_mag_icon)
    val catSearchText: TextView = searchBinding.categorySearch.findViewById(androidx.appcompat.R.id.search_src_text)
    val locationSearchText: TextView = searchBinding.locationSearch.findViewById(androidx.appcompat.R.id.search_src_text)
    catSearchText.textSize = 14F
    locationSearchText.textSize = 14F

    val typeface = Typeface.create(
      ResourcesCompat.getFont(requireContext(), BoostConfig.getInstance().getFontResId()),
      Typeface.BOLD
    )

    catSearchText.typeface = typeface
    locationSearchText.typeface = typeface

    locationSearchText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.orange))

    // Tapping the magnifier resubmits the current text, which runs the category submit callback
    // and so navigates.
    catSearchIcon.setOnClickListener {
      searchBinding.categorySearch.setQuery(searchBinding.categorySearch.query, true)
    }

    // Only successful states are used; any other state leaves the list as it is.
    viewModel.categoryList.observe(viewLifecycleOwner) {
      when(it) {
        is SearchState.Success -> {
          categories = it.value
          updateCategoryAdapter()
        }
        else -> {}
      }
    }

    // Only the data is refreshed here; no adapter is rebuilt.
    viewModel.dealList.observe(viewLifecycleOwner) {
      when(it) {
        is SearchState.Success -> {
          dealList = it.value
          deals.clear()
          deals.addAll(dealList!!)
        }
        else -> {}
      }
    }

    // Shows the category list, possibly still empty, before data is requested.
    updateCategoryAdapter()

    viewModel.loadInitialData()

    val locationIcon: ImageView = searchBinding.locationSearch.findViewById(androidx.appcompat.R.id.search_mag_icon)

    locationIcon.setImageResource(R.drawable.ic_map_pin_svg)

    val context: Context = searchBinding.countryRv.context
    val layoutManager = LinearLayoutManager(context)

    searchBinding.countryRv.layoutManager = layoutManager
    searchBinding.countryRv.setHasFixedSize(true)

    // A typed name takes priority; an empty one falls back to the chosen category's name, which
    // onCategorySelected keeps while clearing the typed name.
    var categoryVal = viewModel.categorySearchName
    if (categoryVal.isEmpty()) {
      categoryVal = viewModel.selectedCategoryName
    }
    var locationVal = viewModel.locationSearch

    selectedDeal = viewModel.locationDeal
    searchBinding.locationSearch.queryHint = getLocationLabel()

    // Both fields are filled before any query listener is attached below, so restoring them runs
    // no change callback and swaps no adapter.
    searchBinding.locationSearch.setQuery(locationVal, false)
    searchBinding.categorySearch.setQuery(categoryVal, false)

    searchBinding.categorySearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
      // Clears the chosen category so the view model holds only the typed name, then stores the
      // location and navigates.
      override fun onQueryTextSubmit(query: String): Boolean {
        viewModel.clear()
        viewModel.categorySearchName = query
        viewModel.selectedCategory = null
        viewModel.categoryItem = null

        val selDeal = selectedDeal
        if (selDeal != null) {
          // Stored as "city, state", the form updateDealAdapter later splits at the first comma;
          // city Boulder and state CO give "Boulder, CO".
          viewModel.locationSearch = selDeal.city + ", " + selDeal.state
          viewModel.locationDeal = selDeal
          val astr = viewModel.locationSearch
          // The set keeps earlier entries in order and drops a repeat, so resubmitting "Boulder,
          // CO" leaves it where it was instead of adding it twice.
          val locations = LinkedHashSet<String>()
          locations.addAll(recentSearches.items)
          locations.add(astr)
          recentSearches.add(locations)
        }

        // if from MapView --> navigate LocationFrag
        if (this@SearchDealFragment.arguments?.getBoolean("SEARCH_FROM_MAP_VIEW") == null) {
          // getBoolean returns a non-null Boolean, so the null test above holds only when the
          // fragment has no arguments; this is then the only navigation, and with arguments the
          // branch below picks exactly one destination.
          findNavController().navigate(
            R.id.action_searchDealFragment_to_perksSearchFragment,
            null,
            null,
          )
        }

        val args = this@SearchDealFragment.arguments
        if (args != null) {
          // A true flag leads to the location search screen; false or a missing key leads to the
          // perks search screen.
          if (args.getBoolean("SEARCH_FROM_MAP_VIEW")) {
            findNavController().navigate(
              R.id.action_searchDealFragment_to_locationSearchFragment,
              null,
              null,
            )
          } else {
            findNavController().navigate(
              R.id.action_searchDealFragment_to_perksSearchFragment,
              null,
              null,
            )
          }
        }

        // Returning false lets the SearchView run its own default submit handling as well.
        return false
      }

      override fun onQueryTextChange(newText: String): Boolean {
        // Blank text hides the preference row, resets the icon and shows every category; the
        // filter below then runs with the blank text.
        if (newText.isBlank()) {
          categoryListShown = false
          searchBinding.mainPreferenceLayout.visibility = View.GONE
          searchBinding.mainPreferenceIcon.setImageResource(R.drawable.heart)
          updateCategoryAdapter() // show all categories
        } else if (!categoryListShown) {
          // Built over a copy of categories, so filtering leaves the field's list untouched.
          categoryAdapter = CategoryAdapter2(
            ArrayList(categories),
            this@SearchDealFragment.selectable,
            this@SearchDealFragment,
          )
          searchBinding.countryRv.adapter = categoryAdapter
          searchBinding.mainPreferenceLayout.visibility = View.GONE
          categoryListShown = true
        }

        // Runs on every change, blank or not; the adapter is always assigned by now because
        // updateCategoryAdapter runs during view creation.
        CategoryAdapter2.CategoryFilter(categoryAdapter).filter(newText)
        return false
      }
    })

    searchBinding.locationSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
      override fun onQueryTextChange(newText: String): Boolean {
        // Blank location text shows the preference row with the location label in orange and lists
        // recent locations instead of all deals.
        if (newText.isBlank()) {
          dealListShown = false
          searchBinding.mainPreferenceLayout.visibility = View.VISIBLE
          searchBinding.mainPreferenceText.text = getLocationLabel()
          searchBinding.mainPreferenceText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.orange))
          searchBinding.mainPreferenceIcon.setImageResource(R.drawable.ic_cursor_orange)
          updateDealAdapter()
        } else {
          // Non-blank query: show the typed text in grey
          val editText: TextView =
            searchBinding.locationSearch.findViewById(androidx.appcompat.R.id.search_src_text)
          editText.setTextColor(
            ContextCompat.getColor(
              requireActivity(),
              R.color.edittext_grey
            )
          )

          if (!dealListShown) {
            // Built over the shared deals list, not the recent-only list, so typed text filters
            // all loaded deals.
            adapter = DealAdapter(
              deals,
              this@SearchDealFragment.selectable,
              this@SearchDealFragment,
            )
            searchBinding.countryRv.adapter = adapter
            searchBinding.mainPreferenceLayout.visibility = View.GONE
            dealListShown = true
          }
        }

        locationVal = newText
        // Always assigned by this point: blank text builds it in updateDealAdapter, and the first
        // non-blank text builds it above.
        DealAdapter.DealFilter(adapter).filter(newText)

        // Returning true marks the change as handled, so SearchView shows no suggestions of its
        // own.
        return true
      }

      override fun onQueryTextSubmit(query: String): Boolean {
        return false
      }
    })

    // Focusing the location field makes rows selectable and shows recent locations; clearing
    // dealListShown makes the next typed text build the full list again.
    searchBinding.locationSearch.setOnQueryTextFocusChangeListener { _, hasFocus ->
      if (hasFocus) {
        selectable = true
        dealListShown = false
        updateDealAdapter()
      }
    }

    //Bring up the soft keyboard
    searchBinding.categorySearch.requestFocus()
    searchBinding.categorySearch.isFocusable = true
    searchBinding.categorySearch.isIconified = false
    searchBinding.categorySearch.requestFocusFromTouch()

    // Focusing the category field turns selection off and rebuilds the full category list.
    searchBinding.categorySearch.setOnQueryTextFocusChangeListener { _, hasFocus ->
      if (hasFocus) {
        selectable = false
        updateCategoryAdapter()
      }
    }

    // Copying the label into the location field runs its change callback, which filters deals by
    // that text.
    searchBinding.mainPreferenceText.setOnClickListener {
      locationVal = getLocationLabel()
      searchBinding.locationSearch.setQuery(locationVal, false)
    }
  }

  /**
   * Ignored unless the location field had focus. setQuery runs the location change callback with
   * "city, state", and moving focus to the category field triggers its focus listener, which turns
   * selection off.
   */
  override fun onDealSelected(deal: Deal) {
    if (this@SearchDealFragment.selectable) {
      searchBinding.locationSearch.setQuery(deal.city + ", " + deal.state, false)
      selectedDeal = deal
      searchBinding.categorySearch.requestFocus()
    }
  }

  /**
   * Setting the text runs the category change callback first; the view model is then cleared and
   * given the category's id and name before the location is stored and navigation happens.
   */
  override fun onCategorySelected(category: CategoryItem) {
    searchBinding.categorySearch.setQuery(category.display_name, false)

    viewModel.clear()
    viewModel.isValidCategory = true
    viewModel.selectedID = category.category_id
    viewModel.selectedCategoryName = category.display_name

    val selDeal = selectedDeal
    if (selDeal != null) {
      viewModel.locationSearch = selDeal.city + ", " + selDeal.state
      viewModel.locationDeal = selDeal
      val astr = viewModel.locationSearch
      val locations = LinkedHashSet<String>()
      locations.addAll(recentSearches.items)
      locations.add(astr)
      recentSearches.add(locations)
    }

    // Emptying the typed name makes the next view creation show selectedCategoryName instead.
    viewModel.categorySearchName = ""
    viewModel.selectedCategory = category

    // if from MapView --> navigate LocationFrag
    if (this@SearchDealFragment.arguments?.getBoolean("SEARCH_FROM_MAP_VIEW") == null) {
      findNavController().navigate(
        R.id.action_searchDealFragment_to_perksSearchFragment,
        null,
        null,
      )
    }

    val args = this@SearchDealFragment.arguments
    if (args != null) {
      if (args.getBoolean("SEARCH_FROM_MAP_VIEW")) {
        findNavController().navigate(
          R.id.action_searchDealFragment_to_locationSearchFragment,
          null,
          null,
        )
      } else {
        findNavController().navigate(
          R.id.action_searchDealFragment_to_perksSearchFragment,
          null,
          null,
        )
      }
    }
  }

  override fun inflateBinding(): ViewBinding = SearchDealBinding.inflate(layoutInflater)

  /**
   * Lists recent locations that match a loaded deal, in recent-search order, leaving out the
   * current location label. Each entry's text before its first comma is compared with deal cities,
   * and the first deal with that city is kept, so "Boulder, CO" yields the first Boulder deal. An
   * entry with no comma, or starting with one, matches only a deal whose city is empty.
   * "Springfield, IL" and "Springfield, MO" both add the same first Springfield deal. With no deal
   * data yet the list is empty.
   */
  private fun updateDealAdapter() {
    val recentList = ArrayList<String>(recentSearches.items)
    recentList.remove(getLocationLabel())
    val categories = ArrayList<Deal>()
    for (s in recentList) {
      var selCat: Deal? = null
      val list = dealList
      if (list != null) {
        for (deal in list) {
          // Recent entries are stored as "city, state"
          val area = if (s.indexOf(",") > 0)
            s.substring(0, s.indexOf(","))
          else ""
          if (area == deal.city) {
            selCat = deal
            break
          }
        }
      }
      selCat?.let { sel ->
        categories.add(sel)
      }
    }

    adapter = DealAdapter(categories, this.selectable, this)
    searchBinding.countryRv.adapter = adapter
  }

  private fun getLocationLabel(): String {
    // Uses the current-location string when the account repository has a current location, else a
    // fixed city label.
    return "${if (locationState.currentLocation != null) getString(R.string.current_location) else "DENVER, CO"}"
  }

  private fun updateCategoryAdapter() {
    // Built over a copy of all categories, unfiltered, with the current selectable flag.
    categoryAdapter = CategoryAdapter2(ArrayList(categories), this.selectable, this)
    searchBinding.countryRv.adapter = categoryAdapter
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }
}
