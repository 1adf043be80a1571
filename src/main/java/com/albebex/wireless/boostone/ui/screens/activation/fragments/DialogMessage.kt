package com.albebex.wireless.boostone.ui.screens.activation.fragments

/** What an activation screen asks ActivationBaseFragment.sendMessage to do. */
sealed class DialogMessage {
    /** Open the page about getting a phone ready for its SIM. */
    object OpenPreActivationLink : DialogMessage()
}
