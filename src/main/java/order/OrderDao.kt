/*
 * Declares Room access to the order_history table: reading every row, inserting with replacement,
 * clearing, and replacing the whole table in one transaction.
 */
package order

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import database.OrderHistoryItemEntity

@Dao
interface OrderDao {
    @Query("SELECT * FROM order_history")
    suspend fun getAll(): List<OrderHistoryItemEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(orders: List<OrderHistoryItemEntity>)

    @Query("DELETE FROM order_history")
    suspend fun deleteAll()

    /** Keeps only [orders] in the table. */
    @Transaction
    suspend fun replaceAll(orders: List<OrderHistoryItemEntity>) {
        // Clearing before inserting drops orders missing from [orders]; the transaction commits
        // both steps together or neither.
        deleteAll()
        insertAll(orders)
    }
}
