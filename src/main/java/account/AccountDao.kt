/*
 * Declares Room access to the accounts table: read all rows, insert with replace on an id
 * conflict, delete all, and replaceAll, which combines the two.
 */
package account

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface AccountDao {
    @Query("SELECT * FROM accounts")
    suspend fun getAll(): List<Account>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(accounts: List<Account>)

    @Query("DELETE FROM accounts")
    suspend fun deleteAll()

    /** Keeps only [accounts] in the table. */
    @Transaction
    suspend fun replaceAll(accounts: List<Account>) {
        // Delete runs before insert inside one transaction, so if the insert fails the delete
        // rolls back too.
        deleteAll()
        insertAll(accounts)
    }
}
