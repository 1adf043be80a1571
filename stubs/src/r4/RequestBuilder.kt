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
    fun build(): HashMap<String, Any?> = hashMapOf(
        "app_id" to appId, "api_key" to apiKey, "customer_id" to customerId,
        "type" to type, "event" to event, "name" to name, "properties" to properties,
    )
}
