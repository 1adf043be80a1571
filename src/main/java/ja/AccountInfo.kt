package ja

import account.AccountRepository
import kotlinx.coroutines.runBlocking

/** The signed-in account as the legacy screens read it. */
class AccountInfo(private val repository: AccountRepository) {

    /** The account's status as the server gives it with the bill ("" when it can't be reached). */
    fun status(): String = runBlocking { repository.bill()?.accountStatus }.orEmpty()
}
