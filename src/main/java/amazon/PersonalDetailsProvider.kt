package amazon

import com.albebex.wireless.boostone.ui.screens.activation.fragments.amazon.AmazonPersonalDetailsFragment
import features.FeatureFlags

/** The Amazon personal details' lazies, by [kind]: 0 the feature switches, 1 the screen (its view model's owner). */
class PersonalDetailsProvider(private val fragment: AmazonPersonalDetailsFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = if (kind == 0) FeatureFlags else fragment
}
