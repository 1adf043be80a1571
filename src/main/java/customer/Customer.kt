package customer

import com.squareup.moshi.JsonClass

/** The person behind the account, with the [partner] the line was bought through (e.g. "AMAZON"). */
@JsonClass(generateAdapter = true)
class Customer(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val partner: String?,
)
