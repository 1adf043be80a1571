/*
 * Room's implementation of ShipmentDao. Inserts go through an adapter that binds each Shipment to
 * an INSERT OR REPLACE, deletes reuse one shared statement, and reads map a cursor back to
 * Shipment by column name. Each write runs in its own transaction, and replaceAll wraps the
 * interface's delete-then-insert in one more, so both commit or roll back together.
 */
package shipments

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.albebex.wireless.boostone.model.shipment.Shipment
import java.util.concurrent.Callable

class ShipmentDao_Impl(private val __db: RoomDatabase) : ShipmentDao {
    private val __insertionAdapterOfShipment = object : EntityInsertionAdapter<Shipment>(__db) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `shipments` (`id`,`orderId`,`groupId`,`deviceName`,`deviceColor`,`deviceMemorySize`,`rawStatus`,`rawItemAvailability`,`rawType`,`estimatedShippingDate`,`trackingId`,`trackingUrl`,`cancellationTimestamp`,`ordinal`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Placeholder numbers follow the column list in createQuery; moving a column in one but
        // not the other stores values in the wrong columns.
        override fun bind(statement: SupportSQLiteStatement, entity: Shipment) {
            // id, rawStatus and rawType use bindString as non-null values, and the nullable fields
            // go through bindText.
            statement.bindString(1, entity.id)
            statement.bindText(2, entity.orderId)
            statement.bindText(3, entity.groupId)
            statement.bindText(4, entity.deviceName)
            statement.bindText(5, entity.deviceColor)
            statement.bindText(6, entity.deviceMemorySize)
            statement.bindString(7, entity.rawStatus)
            statement.bindText(8, entity.rawItemAvailability)
            statement.bindString(9, entity.rawType)
            statement.bindText(10, entity.estimatedShippingDate)
            statement.bindText(11, entity.trackingId)
            statement.bindText(12, entity.trackingUrl)
            statement.bindLong(13, entity.cancellationTimestamp)
            statement.bindLong(14, entity.ordinal.toLong())
        }
    }

    /**
     * One compiled statement, taken with acquire and handed back with release.
     */
    private val __preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
        override fun createQuery() = "DELETE FROM shipments"
    }

    /**
     * true runs the callable as a transaction; if it throws before setTransactionSuccessful,
     * endTransaction rolls back every row of the batch.
     */
    override suspend fun insertAll(shipments: List<Shipment>) = CoroutinesRoom.execute(__db, true, Callable {
        __db.beginTransaction()
        try {
            __insertionAdapterOfShipment.insert(shipments)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    })

    override suspend fun deleteAll() = CoroutinesRoom.execute(__db, true, Callable {
        val _stmt = __preparedStmtOfDeleteAll.acquire()
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            // Released in finally, so the statement is returned even when the delete fails.
            __preparedStmtOfDeleteAll.release(_stmt)
        }
    })

    /**
     * The inner transactions of deleteAll and insertAll nest inside this one, so a failed insert
     * also undoes the delete.
     */
    override suspend fun replaceAll(shipments: List<Shipment>) = __db.withTransaction { super.replaceAll(shipments) }

    override suspend fun getAll(): List<Shipment> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM shipments ORDER BY ordinal", 0)
        // This read is not a transaction, and the cancellation signal lets a cancelled coroutine
        // stop the query.
        return CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable {
            val _cursor = query(__db, _statement, false, null)
            try {
                // Indexes are looked up once by name, so i[k] is the column COLUMNS[k]; a missing
                // column throws.
                val i = COLUMNS.map { getColumnIndexOrThrow(_cursor, it) }
                val _result = ArrayList<Shipment>(_cursor.count)
                while (_cursor.moveToNext()) {
                    // links has no column, so every shipment read back has links set to null.
                    _result.add(
                        Shipment(
                            id = _cursor.getString(i[0]),
                            orderId = _cursor.text(i[1]),
                            groupId = _cursor.text(i[2]),
                            deviceName = _cursor.text(i[3]),
                            deviceColor = _cursor.text(i[4]),
                            deviceMemorySize = _cursor.text(i[5]),
                            rawStatus = _cursor.getString(i[6]),
                            rawItemAvailability = _cursor.text(i[7]),
                            rawType = _cursor.getString(i[8]),
                            estimatedShippingDate = _cursor.text(i[9]),
                            trackingId = _cursor.text(i[10]),
                            links = null,
                            trackingUrl = _cursor.text(i[11]),
                            cancellationTimestamp = _cursor.getLong(i[12]),
                            ordinal = _cursor.getInt(i[13]),
                        )
                    )
                }
                _result
            } finally {
                // The cursor is closed and the query released whether or not the mapping fails.
                _cursor.close()
                _statement.release()
            }
        })
    }

    private companion object {
        val COLUMNS = listOf(
            "id", "orderId", "groupId", "deviceName", "deviceColor", "deviceMemorySize", "rawStatus",
            "rawItemAvailability", "rawType", "estimatedShippingDate", "trackingId", "trackingUrl",
            "cancellationTimestamp", "ordinal",
        )

        /**
         * A null value becomes SQL NULL, since bindString expects a non-null String.
         */
        fun SupportSQLiteStatement.bindText(index: Int, value: String?) {
            if (value == null) bindNull(index) else bindString(index, value)
        }

        /**
         * isNull is checked first, so a NULL column reads as null.
         */
        fun Cursor.text(index: Int): String? = if (isNull(index)) null else getString(index)
    }
}
