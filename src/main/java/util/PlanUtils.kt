package util

import com.albebex.wireless.boostone.core.model.remoteconfig.PlanPerks
import com.albebex.wireless.boostone.model.device.DeviceFinancing
import com.albebex.wireless.model.subscription.Subscription

/** The rules of a line's plan on its details screen. */
object PlanUtils {
    /** The perks that the remote config gives the plan [planId], null when it names none. */
    fun findPerks(planPerks: Array<PlanPerks>, planId: String): PlanPerks? = planPerks.firstOrNull { planId in it.planIds }

    fun formatPhoneNumber(number: String, international: Boolean): String = util.formatPhoneNumber(number, international)

    /** A phone can be changed on an activated line that isn't suspended. */
    fun canChangePhone(subscription: Subscription): Boolean = subscription.isActivated && !subscription.isStateSuspended

    /** The offer of a new phone shows on an activated line whose phone isn't being paid off. */
    fun shouldShowUpsell(subscription: Subscription?, financing: DeviceFinancing?): Boolean =
        subscription != null && subscription.isActivated && financing?.hasDueForPayoff != true
}
