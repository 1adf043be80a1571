package listeners

import android.view.View
import payment.CardDetails
import payment.CardOption

/** Told when the legacy add-card form is sent ([selectedView] is its save button) with the typed [cardDO]. */
interface CardSelectionListener {
    fun onCardSelected(selectedView: View, cardDO: CardDetails, selectedCardOption: CardOption?, isSelected: Boolean)
}
