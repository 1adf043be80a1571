/*
 * Shows CommsPrefsViewModel options as radio buttons built in code, one per row, with no layout
 * file. Which buttons are checked on bind comes only from each option's selected flag, so the
 * shown choice follows the model once the caller submits a new list.
 */
package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.radiobutton.MaterialRadioButton
import viewmodel.CommsPrefsViewModel

/** A list of choices of which one is chosen, one radio button a row; a tap tells [onChoose] the row's index. */
open class ChoiceAdapter(private val onChoose: (Int) -> Unit) : RecyclerView.Adapter<ChoiceAdapter.Holder>() {
    class Holder(val button: MaterialRadioButton) : RecyclerView.ViewHolder(button)

    private var options: List<CommsPrefsViewModel.Option> = emptyList()

    fun submit(options: List<CommsPrefsViewModel.Option>) {
        this.options = options
        notifyDataSetChanged()
    }

    override fun getItemCount() = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        MaterialRadioButton(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        },
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.button.text = options[position].label
        holder.button.isChecked = options[position].selected
        // bindingAdapterPosition is read at tap time instead of capturing position, so the index
        // follows rows that moved since the bind. It is NO_POSITION (-1) while the row is being
        // removed.
        holder.button.setOnClickListener { onChoose(holder.bindingAdapterPosition) }
    }
}
