package adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.UsedOffer

/** A row per deal used (a [UsedOffer] names no field, so a row shows nothing of its own). */
class DealSavingsAdapter(private val usedOffers: List<UsedOffer>, private val activity: Activity) :
    RecyclerView.Adapter<DealSavingsAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(activity.layoutInflater.inflate(R.layout.item_deal_savings, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {}

    override fun getItemCount() = usedOffers.size
}
