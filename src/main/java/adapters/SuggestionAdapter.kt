/*
 * Shows each address suggestion as one TextView row of street, city, state and ZIP. A tap reports
 * only the row's index, so the listener must find the suggestion itself.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import com.smartystreets.api.us_autocomplete_pro.Suggestion

/** The address suggestions of the legacy billing address: street, city, state and ZIP; a tap chooses one. */
class SuggestionAdapter(private val suggestions: List<Suggestion>, private val listener: SuggestionListener) :
    RecyclerView.Adapter<SuggestionAdapter.Row>() {

    /** Told which suggestion was chosen. */
    interface SuggestionListener {
        fun onSuggestionSelected(aptIndex: Int)
    }

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The row layout's root must be a TextView, or this cast throws when the row is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.item_address_suggestion, parent, false) as TextView)

    override fun getItemCount() = suggestions.size

    override fun onBindViewHolder(holder: Row, position: Int) {
        val suggestion = suggestions[position]
        holder.text.text = "${suggestion.streetLine}, ${suggestion.city}, ${suggestion.state} ${suggestion.zipcode}"
        // The position is read at tap time, not at bind, so it follows later moves. It is
        // NO_POSITION (-1) if the row has already left the adapter.
        holder.text.setOnClickListener { listener.onSuggestionSelected(holder.bindingAdapterPosition) }
    }
}
