package plan

import android.view.View
import com.albebex.wireless.boostone.ui.screens.linedetails.LineDetailsFragment
import com.albebex.wireless.model.subscription.Subscription
import databinding.LineDetailsBinding
import java.util.Date

/**
 * Shows what the line's details collect, told apart by [kind]: 3 the line, 2 the date its pending plan change takes
 * effect (the line shown again with it), 1 whether the line is loading, 0 whether the lines' perks are loaded.
 */
class LineDetailsCollector private constructor(
    private val fragment: LineDetailsFragment,
    private val binding: LineDetailsBinding,
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") marker: Unit,
) : (Any?) -> Unit {
    constructor(fragment: LineDetailsFragment, binding: LineDetailsBinding, kind: Int) : this(fragment, binding, kind, Unit)

    constructor(binding: LineDetailsBinding, fragment: LineDetailsFragment, kind: Int) : this(fragment, binding, kind, Unit)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                fragment.isPerksLoaded = value == true
                binding.perksSubtitle.visibility = if (fragment.isPerksFallback) View.VISIBLE else View.GONE
            }
            1 -> LineDetailsFragment.setLoadingVisible(fragment, binding, value == true)
            2 -> fragment.viewModel.currentSubscription?.let {
                LineDetailsFragment.bindSubscription(fragment, binding, it, value as Date?)
            }
            3 -> {
                LineDetailsFragment.bindSubscription(fragment, binding, value as Subscription, null)
                LineDetailsFragment.updateUpsellVisibility(binding, fragment)
            }
        }
    }
}
