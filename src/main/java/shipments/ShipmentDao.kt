/*
 * Room access to the shipments table, whose ordinal column keeps the order of the last replaced
 * list.
 */
package shipments

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.albebex.wireless.boostone.model.shipment.Shipment

@Dao
interface ShipmentDao {
    @Query("SELECT * FROM shipments ORDER BY ordinal")
    suspend fun getAll(): List<Shipment>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(shipments: List<Shipment>)

    @Query("DELETE FROM shipments")
    suspend fun deleteAll()

    /** Keeps only [shipments] in the table, in their order. */
    @Transaction
    suspend fun replaceAll(shipments: List<Shipment>) {
        // Deleting first removes the shipments that are absent from the new list.
        deleteAll()
        // ordinal is rewritten from list position, so A, B, C are stored as 0, 1, 2.
        insertAll(shipments.mapIndexed { index, shipment -> shipment.copy(ordinal = index) })
    }
}
