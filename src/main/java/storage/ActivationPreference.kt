package storage

/** New lines were ordered and are not in the account's subscriptions yet. */
object ActivationPreference : StorePreference("ARE_NEW_SUBSCRIPTIONS_PENDING")
