/*
 * Defines the analytics names of screens as singleton objects, each carrying its name string in
 * screenName. Screen is open, so other files such as ScreenName can add screens, while
 * ActivationScreen and RewardsScreen are sealed, so a when over either covers a closed set.
 * ButtonEvent keeps button names beside them as constants. Callers pass these objects to tracking
 * calls such as ValidityCallback.logScreen.
 */
package tracking

/** A screen as analytics names it. */
open class Screen(val screenName: String) {
    /**
     * Screens outside the activation and rewards groups; each is a singleton, so equality checks
     * compare identity.
     */
    object LoginHandler : Screen("login_handler")
    object Notifications : Screen("notifications")
    object NotificationPreferences : Screen("notification_preferences")
    object MyPlan : Screen("my_plan")
}

/** The screens of the onboarding and activation journey. */
sealed class ActivationScreen(screenName: String) : Screen(screenName) {
    /**
     * ActivationTradeIn is an alias, not a separate object: it returns ActivationManageTradeIn, so
     * both report "activation_manage_trade_in", compare equal and need no extra when branch.
     */
    companion object {
        /** Manage line's name for the line's trade-in screen. */
        val ActivationTradeIn get() = ActivationManageTradeIn
    }

    /**
     * The string, not the object's name, is what screenName carries, so renaming an object changes
     * nothing that is reported.
     */
    object Splash : ActivationScreen("splash")
    object GetStarted : ActivationScreen("get_started")
    object Login : ActivationScreen("login")
    object PersonalInfo : ActivationScreen("personal_info")
    object EditPhoto : ActivationScreen("edit_photo")
    object ChangePassword : ActivationScreen("change_password")
    object ChangePin : ActivationScreen("change_pin")
    object PhoneSetup : ActivationScreen("phone_setup")
    object ActivationLineSelector : ActivationScreen("activation_line_selector")
    object ActivationCompleted : ActivationScreen("activation_completed")
    object ActivationWhichDevice : ActivationScreen("activation_which_device")
    object ActivationAddImei : ActivationScreen("activation_add_imei")
    object ActivationIncompatiblePhone : ActivationScreen("activation_incompatible_phone")
    object ActivationMovePhoneNumber : ActivationScreen("activation_move_phone_number")
    object ActivationAddIccid : ActivationScreen("activation_add_iccid")
    object ActivationGetPhoneNumber : ActivationScreen("activation_get_phone_number")
    object ActivationNewNumber : ActivationScreen("activation_new_number")
    object ActivationInProgress : ActivationScreen("activation_in_progress")
    object ActivationInsertSimInstruction : ActivationScreen("activation_insert_sim_instruction")
    object ActivationHowToInsertSim : ActivationScreen("activation_how_to_insert_sim")
    /**
     * SavedPaymentMethods belongs to this sealed group despite lacking the activation prefix;
     * moving it out changes which branches exhaustive whens over ActivationScreen need.
     */
    object SavedPaymentMethods : ActivationScreen("saved_payment_methods")
    object ActivationInsertSim : ActivationScreen("activation_insert_sim")
    object ActivationWhatIsESim : ActivationScreen("activation_what_is_esim")
    object ActivationUseThisSim : ActivationScreen("activation_use_this_sim")
    object ActivationNewNumberESim : ActivationScreen("activation_new_number_esim")
    object ActivationESimActivation : ActivationScreen("activation_esim_activation")
    object ActivationConfirmESimInstalled : ActivationScreen("activation_confirm_esim_installed")
    object ActivationFinishDataSetup : ActivationScreen("activation_finish_data_setup")
    object ActivationConnectToWiFi : ActivationScreen("activation_connect_to_wifi")
    object ActivationContactESimSupport : ActivationScreen("activation_contact_esim_support")
    object ActivationAllShipments : ActivationScreen("activation_all_shipments")
    object ActivationManageShipment : ActivationScreen("activation_manage_shipment")
    object ActivationCancelShipment : ActivationScreen("activation_cancel_shipment")
    object ActivationManageTradeIn : ActivationScreen("activation_manage_trade_in")
    object ActivationManageLine : ActivationScreen("activation_manage_line")
    object ManageMyLine : ActivationScreen("manage_my_line")
    object DeviceInfo : ActivationScreen("device_info")
    object DevicePayments : ActivationScreen("device_payments")
    object ActivationChangeNumber : ActivationScreen("activation_change_number")
    object ActivationSimSwitchingInstructions : ActivationScreen("activation_sim_switching_instructions")
    object ActivationEnterEid : ActivationScreen("activation_enter_eid")
    object ActivationEnterNumber : ActivationScreen("activation_enter_number")
    object ActivationTransferCurrentNumber : ActivationScreen("activation_transfer_current_number")
    object ActivationMoveToESim : ActivationScreen("activation_move_to_esim")
    object ActivationAddPaymentOnStart : ActivationScreen("activation_add_payment_on_start")
    object ActivationSetupAutopay : ActivationScreen("activation_setup_autopay")
    object ActivationWelcomeAmazonUser : ActivationScreen("activation_welcome_amazon_user")
    object ActivationPersonalDetails : ActivationScreen("activation_personal_details")
}

/**
 * Button names for analytics events, held as compile-time constants rather than Screen objects.
 */
object ButtonEvent {
    /**
     * Same text as GetStarted's screen name, but a separate string: changing one leaves the other
     * as it is.
     */
    const val getStartedButtonname = "get_started"
    const val joinBoostButtonName = "join_boost"
}

/** The screens of the legacy rewards. */
sealed class RewardsScreen(screenName: String) : Screen(screenName) {
    /**
     * Sealed like ActivationScreen, so a when over RewardsScreen needs just these two branches.
     */
    object Badges : RewardsScreen("badges")
    object RewardsNotReceived : RewardsScreen("rewards_not_received")
}
