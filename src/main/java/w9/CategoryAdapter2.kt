package w9

import com.albebex.wireless.model.CategoryItem

/** The deal search's categories, narrowed by [CategoryFilter]; a tap hands the category to [listener]. */
class CategoryAdapter2(
    categories: ArrayList<CategoryItem>,
    private val selectable: Boolean,
    private val listener: OnCategorySelectedListener,
) : SearchListAdapter<CategoryItem>(categories) {
    interface OnCategorySelectedListener {
        fun onCategorySelected(category: CategoryItem)
    }

    override fun label(item: CategoryItem) = item.display_name

    override fun matches(item: CategoryItem, text: String) = item.display_name.contains(text, ignoreCase = true)

    override fun onPicked(item: CategoryItem) = listener.onCategorySelected(item)

    /** Keeps the categories whose name holds the text typed. */
    class CategoryFilter(adapter: CategoryAdapter2) : TextFilter<CategoryItem>(adapter)
}
