/*
 * Renders the accessory categories of My Account from a nullable list. Null means still loading,
 * so the section shows its loading state and nothing else. A list fills a horizontal RecyclerView
 * with the active categories as plain text rows. Tapping a row opens the shop for that category
 * through SsoNavigator, and the section's action opens the shop with no category. Each call
 * replaces the layout manager, adapter and click listener, so every new emission rebuilds the
 * list.
 */
package accountscreen

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.enums.SsoResource
import com.albebex.wireless.boostone.model.accessories.CatalogCategory
import com.albebex.wireless.boostone.ui.screens.myaccount.MyAccountFragment
import databinding.FragmentMyAccountBinding
import sso.SsoNavigator

/** Shows the accessory categories of My Account (loading while null); each opens its shop page. */
class AccessoriesCollector(private val binding: FragmentMyAccountBinding, private val fragment: MyAccountFragment) :
    (List<CatalogCategory>?) -> Unit {
    override fun invoke(categories: List<CatalogCategory>?) {
        val section = binding.accessoriesSection
        MyAccountFragment.showAccessoriesLoading(fragment, section, categories == null)
        if (categories == null) return
        val list = section.detailView as RecyclerView
        list.layoutManager = LinearLayoutManager(fragment.requireContext(), RecyclerView.HORIZONTAL, false)
        // Inactive categories are dropped before the adapter sees them, so positions index only
        // the filtered list.
        list.adapter = CategoryAdapter(categories.filter { it.active })
        section.actionView.setOnClickListener { SsoNavigator.open(fragment.requireActivity(), SsoResource.ShopAccessories(null)) }
    }

    private inner class CategoryAdapter(val categories: List<CatalogCategory>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = categories.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val category = categories[position]
            (holder.itemView as TextView).text = category.name
            holder.itemView.setOnClickListener { SsoNavigator.open(fragment.requireActivity(), SsoResource.ShopAccessories(category.id)) }
        }
    }
}
