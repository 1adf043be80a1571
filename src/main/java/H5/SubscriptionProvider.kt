package H5

/** What SubscriberTypeChangedDialog tells once it is closed. */
interface SubscriptionProvider {
    fun onDialogDismissed()
}
