package com.albebex.wireless.boostone.ui.screens.activation.fragments

// The screens that Manage line opens for a line's plan, device and payments are in no file of the tree; Manage line
// names them for the keys of their arguments. Their rows show only under remote config flags that are off by default
// (`manage_plan_enabled`, `phone_upgrade_enabled`, `manage_phone_enabled`); changing the phone
// (`change_phone_enabled`) is the activity's change-phone flow.

/** The line's plan. */
class ManageMyLineFragment {
    companion object {
        const val SUBSCRIPTION_KEY = "subscription"
    }
}

/** The line's device. */
class DeviceInfoFragment {
    companion object {
        const val SUBSCRIPTION_KEY = "subscription"
        const val PLAN_TYPE_KEY = "plan_type"
    }
}

/** The payments of the line's device. */
class DevicePaymentsFragment {
    companion object {
        const val SUBSCRIPTION_KEY = "subscription"
    }
}

/** Changing the line's phone. */
class ChangeNumberFragment {
    companion object {
        const val SUBSCRIPTION_KEY = "subscription"
    }
}
