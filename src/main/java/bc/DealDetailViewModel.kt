package bc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.model.CategoryItem
import com.albebex.wireless.model.Deal
import core.DealRepository
import kotlinx.coroutines.launch
import result.Success
import s9.SearchState

/** The deal search's choices: the categories and the places that have deals, and what the user picked. */
class DealDetailViewModel(private val repository: DealRepository) : ViewModel() {
    private val _categoryList = MutableLiveData<SearchState<List<CategoryItem>>>()
    val categoryList: LiveData<SearchState<List<CategoryItem>>> = _categoryList

    private val _dealList = MutableLiveData<SearchState<List<Deal>>>()
    val dealList: LiveData<SearchState<List<Deal>>> = _dealList

    /** The words, place and category searched: kept by [repository] for the results screen. */
    var categorySearchName: String by repository::searchWords
    var selectedCategoryName: String = ""
    var locationSearch: String by repository::searchPlace
    var locationDeal: Deal? = null
    var selectedCategory: CategoryItem? by repository::searchCategory
    var categoryItem: CategoryItem? = null
    var isValidCategory: Boolean = false
    var selectedID: Int = 0

    /** The categories and the places (the merchants' cities) of the server's deals. */
    fun loadInitialData() {
        viewModelScope.launch {
            val result = repository.search(emptyMap())
            if (result is Success) {
                _categoryList.value = SearchState.Success(result.data.subCategories)
                _dealList.value = SearchState.Success(
                    result.data.merchantResults.mapNotNull { it.merchantAddress }.map { Deal(it.city, it.state) }.distinct()
                )
            } else {
                _categoryList.value = SearchState.Failure
                _dealList.value = SearchState.Failure
            }
        }
    }

    /** Forgets the category chosen before a new search. */
    fun clear() {
        isValidCategory = false
        selectedID = 0
        selectedCategoryName = ""
    }
}
