package basedialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.albebex.wireless.boostone.R
import viewmodels.CardDeleteViewModel

/**
 * Asks before deleting the chosen payment method; deletes it on "Delete". When it was the default one (autopay),
 * DefaultCardDeletedDialog follows.
 */
abstract class BaseCardDeleteDialog : DialogFragment() {

    abstract val cardDeleteViewModel: CardDeleteViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_confirm_card_delete, null, false)
        view.findViewById<TextView>(R.id.confirm_card_delete_message).setText(
            if (cardDeleteViewModel.isDefault) R.string.confirm_default_card_delete_message else R.string.confirm_card_delete_message
        )
        view.findViewById<Button>(R.id.confirm_card_delete_cancel).setOnClickListener { dismiss() }
        view.findViewById<Button>(R.id.confirm_card_delete_button).setOnClickListener { cardDeleteViewModel.delete() }
        // Observed with the dialog as owner, so results stop arriving once it is destroyed.
        cardDeleteViewModel.result.observe(this) { result ->
            if (result == CardDeleteViewModel.Result.FAILED) {
                view.findViewById<TextView>(R.id.confirm_card_delete_message).setText(R.string.payment_methods_error)
                return@observe
            }
            val navController = findNavController()
            // The confirmation is popped before the follow-up opens, so the follow-up replaces it
            // instead of stacking on top.
            navController.popBackStack()
            if (result == CardDeleteViewModel.Result.DEFAULT_DELETED) navController.navigate(R.id.defaultCardDeletedDialog)
        }
        return Dialog(requireContext(), R.style.CustomDialogStyle).apply { setContentView(view) }
    }
}
