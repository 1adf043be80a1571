/*
 * Exposes the account's offers to the screen as a flow.
 */
package subscription

import androidx.lifecycle.ViewModel
import com.albebex.wireless.model.Offer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import offers.OffersRepository

/** The promotions (offers) of the signed-in account. */
class PromoViewModel(private val offers: OffersRepository) : ViewModel() {
    /**
     * This is a cold flow, so every collection calls getOffers again.
     */
    val promotions: Flow<List<Offer>> = flow { emit(offers.source.getOffers()) }
}
