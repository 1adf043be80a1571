package k4

/** One category of notifications ([id], e.g. "marketing") and its channels. */
class NotificationSetting(val id: String, val settings: Channels) {

    /** The category's email, push and text channels. */
    class Channels(val email: Channel, val push: Channel, val text: Channel)

    /** A channel, on or off; a push channel carries the device it reaches. */
    class Channel(var enabled: Boolean, var attributes: NotificationAttributes? = null)
}
