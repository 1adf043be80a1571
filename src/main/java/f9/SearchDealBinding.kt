/*
 * A hand-written ViewBinding for the search deal layout. inflate creates the root view, and the
 * constructor looks up each view by id once, so every field holds a view of that one inflation.
 */
package f9

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R

/** The views of `fragment_search_deal` that SearchDealFragment uses. */
class SearchDealBinding(private val rootView: View) : ViewBinding {
    /**
     * These are non-null properties, so an id missing from the layout makes construction throw
     * rather than leave a null field.
     */
    val categorySearch: SearchView = rootView.findViewById(R.id.category_search)
    val locationSearch: SearchView = rootView.findViewById(R.id.location_search)
    val countryRv: RecyclerView = rootView.findViewById(R.id.country_rv)
    val mainPreferenceLayout: View = rootView.findViewById(R.id.main_preference_layout)
    val mainPreferenceIcon: ImageView = rootView.findViewById(R.id.main_preference_icon)
    val mainPreferenceText: TextView = rootView.findViewById(R.id.main_preference_text)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The view is inflated with no parent, so the root's XML layout params take effect only
         * once a container adds it.
         */
        fun inflate(inflater: LayoutInflater) = SearchDealBinding(inflater.inflate(R.layout.fragment_search_deal, null, false))
    }
}
