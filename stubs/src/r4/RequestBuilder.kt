// Stands in for the Solmeren (JSM) SDK's request body builder, which no registry serves.
package r4

class RequestBuilder(
    private val appId: String,
    private val apiKey: String,
    private val customerId: String,
    private val type: String,
    private val event: String?,
    private val name: String,
    private val properties: HashMap<String, Any?>,
) {
    /** An app acquisition [event], the [url] it came from sent along in its properties. */
    constructor(appId: String, apiKey: String, customerId: String, event: String?, properties: HashMap<String, Any?>, url: String?) :
        this(appId, apiKey, customerId, "mobile_sdk", event, "", HashMap(properties).apply { put("url", url) })

    fun build(): HashMap<String, Any?> = hashMapOf(
        "app_id" to appId, "api_key" to apiKey, "customer_id" to customerId,
        "type" to type, "event" to event, "name" to name, "properties" to properties,
    )
}
