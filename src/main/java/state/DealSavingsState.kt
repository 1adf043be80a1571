package state

import com.albebex.wireless.model.DealSavings

/** The deal savings as loaded from the server. */
abstract class DealSavingsState {
    data class Loaded(val deals: DealSavings) : DealSavingsState()
}
