/*
 * Drives a search screen where the user picks a deal category or types a query, optionally chooses
 * a city, and is then sent to a results screen. Category and deal lists come from LiveData on the
 * shared DealsViewModel, and one RecyclerView (countryRv) is switched between a CategoryAdapter
 * and a LocationAdapter depending on which search box is being edited. The chosen category, query
 * and location are written into the view model before navigating, so the next screen reads its
 * search from there. Each "city, state" a search is run with is added to a string set in shared
 * preferences, which later feeds the recent-locations list.
 */
package com.albebex.wireless.ui.fragments

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R
import com.albebex.wireless.network.NetworkResult
import i9.FragmentSearchDealBinding
import ja.AccountInfo
import kotlinx.coroutines.launch
import la.BaseActivity
import m9.AnalyticsTracker2
import m9.ConfigRepository
import ma.CategoryAdapter
import ma.LocationAdapter
import na.BaseBindingFragment
import o9.DealList
import o9.Location
import org.koin.android.ext.android.inject
import ra.DealsViewModel
import y7.AnalyticsEvent
import ae.KoinContext
import b3.FontLoader

class SearchDealFragment : BaseBindingFragment(),
    LocationAdapter.Listener, CategoryAdapter.Listener {

    lateinit var locationAdapter: LocationAdapter
    lateinit var categoryAdapter: CategoryAdapter

    /**
     * The three dependencies are resolved lazily through Koin, on first use.
     */
    private val analyticsTracker: AnalyticsTracker2 by inject()
    private val preferences : AccountInfo by inject()
    private val locationHolder: ConfigRepository by inject()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Location picked from the list or the dialog; it is only copied into the view model when a
     * search or category selection is committed.
     */
    private var selectedLocation : o9.Location? = null

    var selectable = false
    /**
     * categoryMode and locationMode record whether the list currently shows filtered results for
     * that box, so the adapter is rebuilt only on the first non-blank character and not on every
     * keystroke.
     */
    var categoryMode = false
    var locationMode = false
    /**
     * Last successful deal result; it serves as the source of selectable locations and for
     * matching saved city names back to Location objects.
     */
    var deals: DealList? = null

    private val viewModel by viewModelLazyScreen(DealsViewModel::class)

    /**
     * Used both as the location hint and as the preferred-location label, and also removed from
     * the saved-city list so it is not shown twice.
     */
    private val locationLabel: String
        get() = if (locationHolder.getCurrentLocation() != null) getString(R.string.current_location) else "DENVER, CO"

    private var locations = arrayListOf<o9.Location>()
    var categories = arrayListOf<o9.Category>()

    /**
     * Builds a new adapter over a copy of categories, so filtering inside the adapter does not
     * alter the list received from the view model.
     */
    private fun refreshCategoryAdapter() {
        categories?.let {
            var arrayList = arrayListOf<o9.Category>()
            it.forEach{ g->
                arrayList.add(g)
            }

            categoryAdapter = CategoryAdapter(arrayList, selectable, this)
            binding<FragmentSearchDealBinding>().countryRv.adapter = categoryAdapter
        }
    }

    /**
     * Shows previously searched locations: each saved "City, ST" string is cut at its first comma
     * and matched by city name against the loaded deals. For example "Austin, TX" has the comma at
     * index 6, giving "Austin"; an entry with no comma, or one starting with a comma, gives ""
     * instead. Saved entries with no matching deal, or any entry when deals has not loaded yet,
     * are left out.
     */
    private fun refreshLocationAdapter() {
        val sharedPreference = preferences.sharedPreferences
        val cityStateSet = sharedPreference.getStringSet("SEARCHED_CITY_STATE", null)
        val cities = ArrayList(cityStateSet.orEmpty())
        cities.remove(locationLabel)
        val maxNum = arrayListOf<Location>()

        cities.forEach{ cityState->
            val delim = cityState.indexOf(",")
            val city = if (delim > 0) cityState.substring(0, delim) else ""

            val loc = deals?.find { g -> g.city == city }
            loc?.let{
                maxNum.add(it)
            }
        }

        locationAdapter = LocationAdapter(
            maxNum,
            selectable,
            this@SearchDealFragment
        )
        binding<FragmentSearchDealBinding>().countryRv.adapter = locationAdapter
    }

    /**
     * Commits a category search: the view model is reset and filled with the category, the pending
     * location (if any) and an empty text query before navigating away.
     */
    override fun onCategorySelected(category: o9.Category){

        // Set Selected Category Results
        binding<FragmentSearchDealBinding>().categorySearch.setQuery(category.display_name, false)
        viewModel.clearResults()

        viewModel!!.categoryOnly = true
        viewModel!!.selectedCategoryId = category.category_id
        viewModel!!.categoryName = category.display_name

        selectedLocation?.let{ loc->
            viewModel!!.cityState = "${loc.city}, ${loc.state}"
            viewModel!!.selectedLocation = loc
            saveSearchedLocation(viewModel!!.cityState)
        }

        viewModel!!.searchQuery = ""
        viewModel!!.selectedCategory = category
        // When arguments is null this branch navigates to the perks search and the let block below
        // is skipped; when arguments exist only the let block navigates, choosing the map-based
        // results screen if SEARCH_FROM_MAP_VIEW is true.
        if ((arguments?.getBoolean("SEARCH_FROM_MAP_VIEW") == null)) findNavController().navigate(
            R.id.action_searchDealFragment_to_perksSearchFragment
        )
        arguments?.let {
            if(it.getBoolean("SEARCH_FROM_MAP_VIEW")) {
                findNavController().navigate(R.id.action_searchDealFragment_to_locationSearchFragment)
            }
            else {
                findNavController().navigate(R.id.action_searchDealFragment_to_perksSearchFragment)
            }
        }
    }

    override fun createBinding(): ViewBinding {
        return FragmentSearchDealBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }

        (requireActivity() as BaseActivity).setBottomBarVisibility(View.GONE)
    }

    override fun onPause() {
        super.onPause()

        // Hides the soft keyboard before leaving, using the focused view's window token, or a
        // newly created view when nothing has focus.
        val imm: InputMethodManager =
            requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        var view = requireActivity().currentFocus
        if (view == null) {
            view = View(requireActivity())
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        (requireActivity() as BaseActivity).setBottomBarVisibility(View.VISIBLE)
    }

    override fun onResume() {
        super.onResume()
        analyticsTracker.trackEvent(AnalyticsEvent.PERKS_SEARCH)
        (requireActivity() as BaseActivity).setBottomBarVisibility(View.GONE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These are AppCompat's internal SearchView children, looked up by id to restyle the text
        // and icons.
        val cursor = binding<FragmentSearchDealBinding>().categorySearch.findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon)
        val textBox = binding<FragmentSearchDealBinding>().categorySearch.findViewById<TextView>(androidx.appcompat.R.id.search_src_text)
        val locationBox = binding<FragmentSearchDealBinding>().locationSearch.findViewById<TextView>(androidx.appcompat.R.id.search_src_text)

        textBox.textSize = 14f
        locationBox.textSize = 14f
        val typeface = Typeface.create(FontLoader.load(requireContext(), KoinContext.current().fontFamily()), Typeface.BOLD)
        textBox.typeface = typeface
        locationBox.typeface = typeface
        locationBox.setTextColor(ContextCompat.getColor(requireActivity(), R.color.boost_orange))

        // Tapping the search icon with an empty category query copies the preferred-location label
        // into the location box.
        cursor.setOnClickListener {
            if(binding<FragmentSearchDealBinding>().categorySearch.query.isBlank())
                binding<FragmentSearchDealBinding>().locationSearch.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text)
                    .setText(binding<FragmentSearchDealBinding>().mainPreferenceText.text)
        }

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed. Only
        // Success results are used; other states leave the current lists in place.
        viewModel!!.categoryResults.observe(viewLifecycleOwner) {
            when(it) {
                is NetworkResult.Success -> {
                    categories = it.data
                    refreshCategoryAdapter()
                }

                else -> {
                    //Do nothing
                }
            }
        }

        viewModel!!.dealResults.observe(viewLifecycleOwner) {
            when(it) {
                is NetworkResult.Success -> {
                    deals = it.data
                    locations.clear()
                    // locations is refilled in place, so a LocationAdapter already built over it
                    // sees the new contents.
                    deals!!.forEach { _loc ->
                        locations.add(_loc)
                    }
                }

                else -> {
                    //Do nothing
                }
            }
        }

        // Makes sure categoryAdapter is initialised before the query listener below calls its
        // filter.
        refreshCategoryAdapter()

        // Deals are loaded only when dealsState has no value, so returning to this screen with
        // state already held does not fetch again. The coroutine runs in viewModelScope, so it is
        // not cancelled when this view is destroyed.
        if (viewModel.dealsState.value == null) {
            viewModel.viewModelScope.launch {
                loadDeals(viewModel)
            }
        }

        binding<FragmentSearchDealBinding>().locationSearch.findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon).setImageResource(R.drawable.ic_map_pin_svg);
        binding<FragmentSearchDealBinding>().countryRv.apply {
            layoutManager = LinearLayoutManager(binding<FragmentSearchDealBinding>().countryRv.context)
            setHasFixedSize(true)
        }

        // st tracks the latest location text; the listeners below update it and the location
        // dialog receives it as its current location.
        var st: String? = ""

        // Restores the previous query and location from the view model so the boxes show the last
        // search.
        val txt = viewModel!!.searchText()
        st = viewModel.cityState
        selectedLocation = viewModel.selectedLocation
        binding<FragmentSearchDealBinding>().locationSearch.queryHint = locationLabel
        binding<FragmentSearchDealBinding>().locationSearch.setQuery(st, false)
        binding<FragmentSearchDealBinding>().categorySearch.setQuery(txt, false)

        binding<FragmentSearchDealBinding>().categorySearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting free text clears any selected category and deal, so the results screen
            // searches by text only. Returning false lets the SearchView run its default submit
            // handling.
            override fun onQueryTextSubmit(query: String): Boolean {
                viewModel!!.clearResults()

                viewModel!!.searchQuery = query
                viewModel!!.selectedCategory = null
                viewModel!!.selectedDeal = null

                selectedLocation?.let{ loc->
                    viewModel!!.cityState = "${loc.city}, ${loc.state}"
                    viewModel!!.selectedLocation = loc
                    saveSearchedLocation(viewModel!!.cityState)
                }

                if ((arguments?.getBoolean("SEARCH_FROM_MAP_VIEW") == null)) findNavController().navigate(
                    R.id.action_searchDealFragment_to_perksSearchFragment
                )

                arguments?.let {
                    if(it.getBoolean("SEARCH_FROM_MAP_VIEW")) {
                        findNavController().navigate(R.id.action_searchDealFragment_to_locationSearchFragment)
                    }
                    else {
                        findNavController().navigate(R.id.action_searchDealFragment_to_perksSearchFragment)
                    }
                }

                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Clearing the query restores the full category list; the first non-blank text
                // switches to a fresh adapter, and the text is then applied as a filter in either
                // case.
                if(newText.isBlank()){
                    categoryMode = false
                    binding<FragmentSearchDealBinding>().mainPreferenceLayout.visibility = View.GONE
                    binding<FragmentSearchDealBinding>().mainPreferenceIcon.setImageResource(R.drawable.heart)
                    refreshCategoryAdapter()
                }
                else if(!categoryMode){
                    categoryMode = true

                    val arrayList = arrayListOf<o9.Category>()
                    categories?.let{

                        it.forEach{
                            arrayList.add(it)
                        }
                    }

                    categoryAdapter = CategoryAdapter(
                        arrayList,
                        selectable,
                        this@SearchDealFragment
                    )
                    binding<FragmentSearchDealBinding>().countryRv.adapter = categoryAdapter
                    binding<FragmentSearchDealBinding>().mainPreferenceLayout.visibility = View.GONE
                }

                categoryAdapter.CategoryFilter().filter(newText)
                return false
            }
        })

        binding<FragmentSearchDealBinding>().locationSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Clearing the location box shows the preferred-location row and the
                // recent-locations list; typing switches once to an adapter over all loaded
                // locations and then filters it. The location text turns grey while typing.
                if(newText.isBlank()){

                    locationMode = false
                    binding<FragmentSearchDealBinding>().mainPreferenceLayout.visibility = View.VISIBLE
                    binding<FragmentSearchDealBinding>().mainPreferenceText.text = locationLabel
                    binding<FragmentSearchDealBinding>().mainPreferenceText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.boost_orange))
                    binding<FragmentSearchDealBinding>().mainPreferenceIcon.setImageResource(R.drawable.ic_cursor_orange)
                    refreshLocationAdapter()
                }
                else{
                    val locText = binding<FragmentSearchDealBinding>().locationSearch.findViewById<TextView>(androidx.appcompat.R.id.search_src_text)
                    locText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.edittext_grey))

                    if(!locationMode){
                        locationMode = true

                        locationAdapter = LocationAdapter(locations, selectable, this@SearchDealFragment)
                        binding<FragmentSearchDealBinding>().countryRv.adapter = locationAdapter
                        binding<FragmentSearchDealBinding>().mainPreferenceLayout.visibility = View.GONE
                    }
                }

                st = newText
                locationAdapter.LocationFilter().filter(newText)
                // Returning true marks the change as handled, so SearchView does not show its own
                // suggestions.
                return true
            }
        })
        // Gaining focus on the location box lists every loaded location, built from a copy of
        // deals, and hides the preferred-location row.
        binding<FragmentSearchDealBinding>().locationSearch.setOnQueryTextFocusChangeListener{ v, hasFocus, ->
            if (hasFocus)
            {
                val cities = ArrayList<Location>()
                deals?.let{ l->
                    l.forEach {
                        cities.add(it)
                    }
                }
                locationAdapter = LocationAdapter(cities, selectable, this@SearchDealFragment)
                binding<FragmentSearchDealBinding>().countryRv.adapter = locationAdapter
                binding<FragmentSearchDealBinding>().mainPreferenceLayout.visibility = View.GONE
            }
        }

        // Opens the category box expanded and focused, so it is ready for typing.
        binding<FragmentSearchDealBinding>().categorySearch.requestFocus()
        binding<FragmentSearchDealBinding>().categorySearch.setFocusable(true)
        binding<FragmentSearchDealBinding>().categorySearch.setIconified(false)
        binding<FragmentSearchDealBinding>().categorySearch.requestFocusFromTouch()

        // The first focus change either shows or hides the preferred-location row, then replaces
        // this listener with one that only reacts to gaining focus. After that, losing focus no
        // longer hides the row.
        binding<FragmentSearchDealBinding>().categorySearch.setOnQueryTextFocusChangeListener{ v, hasFocus, ->
            if (hasFocus)
            {
                binding<FragmentSearchDealBinding>().mainPreferenceLayout.visibility = View.VISIBLE
                binding<FragmentSearchDealBinding>().mainPreferenceText.text = locationLabel
                binding<FragmentSearchDealBinding>().mainPreferenceText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.boost_orange))
            }
            else binding<FragmentSearchDealBinding>().mainPreferenceLayout.visibility = View.GONE
            binding<FragmentSearchDealBinding>().categorySearch.setOnQueryTextFocusChangeListener { view, bool ->
                if(bool){
                    binding<FragmentSearchDealBinding>().mainPreferenceLayout.visibility = View.VISIBLE
                    binding<FragmentSearchDealBinding>().mainPreferenceText.text = locationLabel
                    binding<FragmentSearchDealBinding>().mainPreferenceText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.boost_orange))
                }
            }
        }

        // Tapping the preferred-location label opens a dialog that cannot be dismissed by tapping
        // outside it. A non-null result becomes the pending location and is written into the
        // location box, which runs that box's text listener.
        binding<FragmentSearchDealBinding>().mainPreferenceText.setOnClickListener {
            val dialog = LocationDialog()
            dialog.isCancelable = false
            dialog.isMapSearch = true
            dialog.currentLoc = st
            dialog.callback = { cLoc->
                cLoc?.let{ loc ->
                    selectedLocation = loc
                    binding<FragmentSearchDealBinding>().locationSearch.setQuery("${loc.city}, ${loc.state}", false)
                }
            }
            dialog.show(childFragmentManager, "location_dialog")
        }
    }

    /**
     * Does nothing unless selectable is true. Setting the query runs the location filter, and
     * focus then moves back to the category box for the next step.
     */
    override fun onLocationSelected(location: Location){
        if(selectable){
            binding<FragmentSearchDealBinding>().locationSearch.setQuery("${location.city}, ${location.state}", false)
            selectedLocation = location

            binding<FragmentSearchDealBinding>().categorySearch.requestFocus()
        }
    }

    /**
     * The set returned by getStringSet must not be modified, so its entries are copied into a new
     * set first. Because it is a set, saving the same "city, state" twice keeps one entry. apply()
     * writes the change in the background.
     */
    private fun saveSearchedLocation(location: String?)
    {
        val cities = mutableSetOf<String?>()
        cities.addAll(preferences.sharedPreferences.getStringSet("SEARCHED_CITY_STATE", null).orEmpty())

        cities.add(location)

        val sharedPreferenceEditor = preferences.sharedPreferences.edit()
        sharedPreferenceEditor.putStringSet("SEARCHED_CITY_STATE", cities)
        sharedPreferenceEditor.apply()
    }
}
