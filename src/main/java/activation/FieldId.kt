/*
 * Form field ids, each mapped to its camel-case key string.
 */
package activation

enum class FieldId(val value: String) {
    PIN_NUMBER("pinNumber"),
    ACCOUNT_NUMBER("accountNumber"),
    LAST_NAME("lastName"),
    FIRST_NAME("firstName"),
    ZIP_CODE("zipCode"),
    BILLING_ADDRESS("billingAddress")
}
