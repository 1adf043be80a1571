/*
 * Defines the Room row of the accounts table and builds it from the server's Account JSON, copying
 * its eight fields one to one.
 */
package account

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.albebex.wireless.model.Account as AccountJson

/** The signed-in account as stored in the table `accounts`. */
@Entity(tableName = "accounts")
data class Account(
    @PrimaryKey val id: String,
    val firstName: String,
    val lastName: String,
    val emailAddress: String,
    val phoneNumber: String?,
    val subscriberType: String,
    val userType: String,
    val billingAgreement: String,
) {
    /**
     * Joins first and last name with a space and trims the result, so an empty first name gives
     * just the last name with no leading space.
     */
    val fullName: String get() = "$firstName $lastName".trim()

    companion object {
        fun from(json: AccountJson) = Account(
            json.id, json.firstName, json.lastName, json.emailAddress, json.phoneNumber,
            json.subscriberType, json.userType, json.billingAgreement,
        )
    }
}
