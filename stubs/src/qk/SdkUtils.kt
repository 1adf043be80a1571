// Stands in for the Solmeren (JSM) SDK's identity holder, which no registry serves: the app id, API key and customer id
// its requests carry, and the device's push token (set where the SDK is given them).
package qk

object SdkUtils {
    @JvmStatic var appID: String = ""
    @JvmStatic var apiKey: String = ""
    @JvmStatic var customerID: String = ""
    @JvmStatic var pushToken: String = ""
}
