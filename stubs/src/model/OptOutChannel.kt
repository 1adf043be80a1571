// Stands in for the Solmeren (JSM) SDK's opt-out channel, which no registry serves: the member its callers read.
package model

/** A notification channel the user opted out of, as the SDK's lists hold it (JSON `{"channelName": ...}`). */
class OptOutChannel {
    @JvmField var channelName: String? = null
}
