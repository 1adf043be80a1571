package z9

import android.content.Context
import com.albebex.wireless.model.TaxBreakdown

/** The rows of a charge's surcharges on the legacy payment details, listed as its taxes are. */
class SurchargeBreakdownAdapter(context: Context, items: List<TaxBreakdown>) : TaxBreakdownAdapter(context, items)
