package activationflow

import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.domain.model.subscription.Subscription
import com.albebex.wireless.boostone.ui.screens.activation.ActivationActivity
import sim.SimType

/**
 * The steps of activating one line in ActivationActivity: device, SIM, number, then the activation in progress.
 * [mode] 1 sets up the line, 0 fixes its port-in.
 */
open class SingleLineFlow(val activity: ActivationActivity, private val mode: Int) : LineFlow {

    init {
        // The screens end their steps through the flow of the activity they are in (also after it is recreated)
        activity.viewModel.lineFlow = this
    }

    override fun flowId(): String = if (mode == 0) "fixPortIn" else "singleline"

    override fun start(subscription: Subscription) {
        activity.viewModel.selectLine(subscription)
        activity.viewModel.lineFlow = this
    }

    override fun startDestination(subscription: Subscription): Int =
        if (mode == 0) R.id.portInBasicInfoFragment else R.id.whichDeviceFragment

    override fun onAction(action: ExitAction) {
        val viewModel = activity.viewModel
        when (action) {
            ExitAction.DEVICE_SELECTED -> activity.navigateTo(R.id.addImeiFragment)
            ExitAction.IMEI_READY, ExitAction.IMEI_CHANGE_ACKNOWLEDGED -> activity.navigateTo(
                when {
                    viewModel.imeiDetails?.isSupported == false -> R.id.actionToIncompatiblePhone
                    viewModel.lineSimCard != null -> R.id.actionToUseThisSim
                    else -> R.id.simTypeFragment
                }
            )
            ExitAction.SIM_TYPE_SELECTED -> activity.navigateTo(
                if (viewModel.simType == SimType.ESIM) R.id.getPhoneNumberFragment else R.id.addIccidFragment
            )
            ExitAction.ORDER_PSIM -> activity.navigateTo(R.id.insertSimFragment)
            ExitAction.ACTIVATION_INSERT_SIM -> activity.navigateTo(R.id.insertSimInstructionFragment)
            ExitAction.ICCID_READY -> activity.navigateTo(R.id.getPhoneNumberFragment)
            ExitAction.NEW_NUMBER -> activity.navigateTo(R.id.newNumberFragment)
            ExitAction.KEEP_NUMBER -> activity.navigateTo(R.id.portInBasicInfoFragment)
            ExitAction.ACTIVATION_STARTED -> activity.navigateTo(
                if (viewModel.simType == SimType.ESIM) R.id.esimActivationFragment else R.id.psimActivationInProgressFragment
            )
            ExitAction.ESIM_INSTALLED -> activity.navigateTo(R.id.finishDataSetupFragment)
            else -> activity.launchHomeAndFinish()
        }
    }
}

/** Setting up a line chosen among the account's several lines. */
class MultiLineFlow(activity: ActivationActivity) : SingleLineFlow(activity, 1) {
    override fun flowId() = "multiline"
}

/** Setting up the line that home handed over with the intent. */
class LineSelectedFlow(activity: ActivationActivity) : SingleLineFlow(activity, 1) {
    override fun flowId() = "multilineLineSelected"
}

/** Moving a line to another phone. */
class ChangePhoneFlow(activity: ActivationActivity) : SingleLineFlow(activity, 1) {
    override fun flowId() = "changePhone"

    override fun onAction(action: ExitAction) {
        val viewModel = activity.viewModel
        when {
            // the line moves to the new phone: the server changes its IMEI, then the screen says so
            action == ExitAction.IMEI_READY -> viewModel.changeImei { changed ->
                if (changed) activity.navigateTo(R.id.imeiChangedFragment) else activity.showError()
            }
            // an eSIM on the new phone: how the SIM is switched, then the eSIM profile of the swap
            action == ExitAction.SIM_TYPE_SELECTED && viewModel.simType == SimType.ESIM -> activity.navigateTo(R.id.switchSimFragment)
            else -> super.onAction(action)
        }
    }
}
