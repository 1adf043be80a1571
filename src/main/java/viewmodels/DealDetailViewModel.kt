package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.model.CategoryItem
import com.albebex.wireless.model.MerchantOffers
import com.albebex.wireless.model.MerchantResult
import com.albebex.wireless.model.Offer
import com.albebex.wireless.network.NetworkResult
import core.DealRepository
import kotlinx.coroutines.launch
import network.Resource
import result.LoginResult
import result.Success
import sorting.SortType

/** The deal screens' state: the merchant chosen, the deal shown with whether it is saved, and the saved deals. */
class DealDetailViewModel(private val repository: DealRepository) : ViewModel() {
    var selectedMerchant: MerchantResult? = null

    private val _deal = MutableLiveData<Offer?>()

    /** The deal loaded, or null when the server has none under that id. */
    val deal: LiveData<Offer?> = _deal

    /** The merchants holding the account's saved deals, read from the server each time a screen starts showing them. */
    val savedDeals: MutableLiveData<MutableList<MerchantResult>> = object : MutableLiveData<MutableList<MerchantResult>>() {
        override fun onActive() = loadSavedDeals()
    }

    private fun loadSavedDeals() {
        viewModelScope.launch {
            (repository.getSavedDeals() as? Success)?.let { savedDeals.value = it.data.toMutableList() }
        }
    }

    /** Unsaves [offer], then reads the saved deals again. */
    fun unsave(offer: Offer) {
        viewModelScope.launch {
            repository.setSaved(offer.offerDetailId.orEmpty(), false)
            loadSavedDeals()
        }
    }

    fun loadDeal(offerDetailId: String) {
        viewModelScope.launch { _deal.value = (repository.getDeal(offerDetailId) as? Success)?.data }
    }

    /** Saves the shown deal, or unsaves it when it is saved. */
    fun toggleSaved() {
        val offer = _deal.value ?: return
        viewModelScope.launch {
            (repository.setSaved(offer.offerDetailId.orEmpty(), offer.saved != true) as? Success)?.let { _deal.value = it.data }
        }
    }

    // The perks search (PerksSearchFragment): what is searched, the page of results, the categories found.

    /** The words searched, and the category chosen (0: none). */
    var searchKeyword: String = ""
    var selectedCategoryId: Int = 0
    var selectedCategory: CategoryItem? = null
    var categoryList: List<CategoryItem>? = null
    var subCategories: List<CategoryItem>? = null
    var showCategories: Boolean = true

    /** Where the deals are searched around: the place typed, else [defaultLocation] (the device's city). */
    var currentLocation: String = ""
    var defaultLocation: String = ""
    var city: String = ""
    var state: String = ""

    var pageIndex: Int = 0
    var initialLoad: Boolean = true
    var countOfOffersLabel: String = ""
    var merchantResults: ArrayList<MerchantResult>? = null

    /** The results of the pages loaded so far. */
    var cachedOffers: MerchantOffers? = null
    private val recentKeywords = LinkedHashSet<String>()

    val resultsLiveData = MutableLiveData<Resource<*>>()

    fun cityStateLabel(): String = listOf(city, state).filter { it.isNotEmpty() }.joinToString(", ")

    /** The results shown while a search loads: the pages loaded so far, or none. */
    fun getMerchantOffers(): MerchantOffers = cachedOffers ?: MerchantOffers()

    /** The category of the first of [names] that the categories hold. */
    fun findCategory(names: Array<String>): CategoryItem? =
        names.firstNotNullOfOrNull { name -> categoryList?.find { it.category_name == name } }

    private var searchedFor: Triple<String, String, CategoryItem?>? = null

    /**
     * Takes a new choice of the deal search (its words, place and category, kept by [repository]) and drops the results
     * of the one before; else shows the count of the results kept from the last search again.
     */
    fun loadCachedState() {
        val choice = Triple(repository.searchWords, repository.searchPlace, repository.searchCategory)
        if (choice != searchedFor) {
            searchedFor = choice
            searchKeyword = choice.first
            currentLocation = choice.second
            selectedCategory = choice.third
            selectedCategoryId = choice.third?.category_id ?: 0
            pageIndex = 0
            cachedOffers = null
            countOfOffersLabel = ""
        }
        cachedOffers?.let { countOfOffersLabel = it.countOfOffersLabel }
    }

    fun recordSearch(keyword: String) {
        if (keyword.isNotEmpty()) recentKeywords += keyword
    }

    /** The server's search arguments: words, category, place, sort order and the page of [limit] within [radius] miles. */
    fun buildSearchParams(sortType: SortType, page: Int, limit: Int, radius: Int): Map<String, String> = buildMap {
        if (searchKeyword.isNotEmpty()) put("keyword", searchKeyword)
        if (selectedCategoryId != 0) put("categoryId", selectedCategoryId.toString())
        put("location", currentLocation.ifEmpty { defaultLocation })
        put("sort", sortType.name)
        put("page", page.toString())
        put("limit", limit.toString())
        put("radius", radius.toString())
    }

    fun search(params: Map<String, String>) {
        viewModelScope.launch {
            resultsLiveData.value = when (val result = repository.search(params)) {
                is Success -> Resource.Success(result.data)
                else -> Resource.Error((result as? LoginResult.Error)?.code?.toString())
            }
        }
    }

    // The legacy perks tab (PerksMainFragment): its sections, categories and saved deals, and what it hands the search.

    val bestDeals = MutableLiveData<MerchantOffers>()
    val topRatedDeals = MutableLiveData<MerchantOffers>()
    val nearestDeals = MutableLiveData<MerchantOffers>()
    val categories = MutableLiveData<NetworkResult<List<CategoryItem>>>()
    val categoryData: LiveData<NetworkResult<List<CategoryItem>>> get() = categories
    val favorites = MutableLiveData<NetworkResult<MerchantOffers>>()
    var sortType: String = SortType.DISTANCE.name
    var isCategorySelected = false
    private var categoryName = ""

    fun setCategoryName(name: String) {
        categoryName = name
    }

    fun clearSearch() {
        searchKeyword = ""
        selectedCategoryId = 0
        selectedCategory = null
        isCategorySelected = false
    }

    /** The deals the last [load] read (none before the first). */
    fun getCachedDeals(): MerchantOffers = perksDeals ?: MerchantOffers()
    private var perksDeals: MerchantOffers? = null

    /** Reads the deals around the place within [searchRadius] miles into each section, and keeps them for the next visit. */
    fun load(isPullToRefresh: Boolean, limitPerPage: Int, searchRadius: Int) {
        viewModelScope.launch {
            val offers = (repository.search(buildSearchParams(SortType.DISTANCE, 0, limitPerPage, searchRadius)) as? Success)?.data
                ?: return@launch
            perksDeals = offers
            bestDeals.value = offers
            topRatedDeals.value = offers
            nearestDeals.value = offers
        }
    }

    /** The categories of the server's deals. */
    fun fetchCategories() {
        viewModelScope.launch {
            (repository.search(mapOf("page" to "0")) as? Success)?.let { categories.value = NetworkResult.Success(it.data.subCategories) }
        }
    }

    /** The merchants of the account's saved deals. */
    fun fetchFavorites() {
        viewModelScope.launch {
            (repository.getSavedDeals() as? Success)?.let { favorites.value = NetworkResult.Success(MerchantOffers(merchantResults = it.data)) }
        }
    }
}
