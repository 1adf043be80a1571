/*
 * Six input kinds, each carrying a string id; all lists them in declaration order.
 */
package input

enum class InputType(val id: String) {
    ACCOUNT_NUMBER("accountNumber"),
    PIN_NUMBER("pinNumber"),
    SERVICE_ID("serviceId"),
    LAST_NAME("lastName"),
    ZIP("zip"),
    ADDRESS("address");

    companion object {
        val all: List<InputType> = entries
    }
}
