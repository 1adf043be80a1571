/*
 * Room access to the subscriptions table: all rows ordered by line number, bulk insert, delete
 * all, and a full replace.
 */
package subscriptions

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.albebex.wireless.model.subscription.Subscription

@Dao
interface SubscriptionDao {
    @Query("SELECT * FROM subscriptions ORDER BY lineNumber")
    suspend fun getAll(): List<Subscription>

    /**
     * A row whose primary key already exists is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(subscriptions: List<Subscription>)

    @Query("DELETE FROM subscriptions")
    suspend fun deleteAll()

    /** Keeps only [subscriptions] in the table. */
    @Transaction
    suspend fun replaceAll(subscriptions: List<Subscription>) {
        // Deletes, then inserts, in one transaction; an empty list empties the table.
        deleteAll()
        insertAll(subscriptions)
    }
}
