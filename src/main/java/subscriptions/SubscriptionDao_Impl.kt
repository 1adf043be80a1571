/*
 * Implements SubscriptionDao on a RoomDatabase. Inserts bind each Subscription field into a
 * 28-column INSERT OR REPLACE, deletes run a shared DELETE statement, and replaceAll nests both in
 * one transaction. getAll maps each row of a SELECT back to a Subscription. Writes run inside
 * transactions and the read does not, and every statement and cursor is released in a finally
 * block. The column order in the insert SQL, the bind indexes, COLUMNS and the constructor
 * arguments in getAll must stay in step, or fields land in the wrong place.
 */
package subscriptions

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
import com.albebex.wireless.model.subscription.Subscription
import java.util.concurrent.Callable

class SubscriptionDao_Impl(private val __db: RoomDatabase) : SubscriptionDao {
    /**
     * Builds the insert statement once and binds each entity in turn.
     */
    private val __insertionAdapterOfSubscription = object : EntityInsertionAdapter<Subscription>(__db) {
        // The column order here fixes the bind indexes below, which count from 1.
        override fun createQuery() =
            "INSERT OR REPLACE INTO `subscriptions` (`subscriptionId`,`lineNumber`,`status`,`orderId`,`error`,`boltOnName`,`device`,`zipCode`,`name`,`iccId`,`iccIdProofOfValidation`,`imei`,`imeiProofOfValidation`,`claimCheckType`,`msisdn`,`planPrice`,`pendingDisconnect`,`disconnectDate`,`isESim`,`pendingDevice`,`planActivationDate`,`simNetwork`,`state`,`planBusinessId`,`pendingActivationPlanName`,`pendingActivationEffectiveDate`,`isPreOrder`,`isBackOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: Subscription) {
            statement.bindString(1, entity.subscriptionId)
            statement.bindLong(2, entity.lineNumber.toLong())
            statement.bindString(3, entity.status)
            statement.bindString(4, entity.orderId)
            // Nullable fields go through bindText, which binds SQL NULL for null; non-null fields
            // use bindString directly.
            statement.bindText(5, SubscriptionConverters.fromError(entity.error))
            statement.bindText(6, entity.boltOnName)
            // Device, error and pending device are stored as JSON text from
            // SubscriptionConverters.
            statement.bindString(7, SubscriptionConverters.fromDevice(entity.device))
            statement.bindText(8, entity.zipCode)
            statement.bindString(9, entity.name)
            statement.bindText(10, entity.iccId)
            statement.bindText(11, entity.iccIdProofOfValidation)
            statement.bindText(12, entity.imei)
            statement.bindText(13, entity.imeiProofOfValidation)
            statement.bindText(14, entity.claimCheckType)
            statement.bindText(15, entity.msisdn)
            statement.bindText(16, entity.planPrice)
            // Booleans are stored as 1 or 0, and getAll reads any non-zero value as true.
            statement.bindLong(17, if (entity.pendingDisconnect) 1L else 0L)
            statement.bindText(18, entity.disconnectDate)
            statement.bindLong(19, if (entity.isESim) 1L else 0L)
            statement.bindText(20, SubscriptionConverters.fromPendingDevice(entity.pendingDevice))
            statement.bindText(21, entity.planActivationDate)
            statement.bindText(22, entity.simNetwork)
            statement.bindString(23, entity.state)
            statement.bindText(24, entity.planBusinessId)
            statement.bindText(25, entity.pendingActivationPlanName)
            statement.bindText(26, entity.pendingActivationEffectiveDate)
            statement.bindLong(27, if (entity.isPreOrder) 1L else 0L)
            statement.bindLong(28, if (entity.isBackOrder) 1L else 0L)
        }
    }

    /**
     * Room reuses one compiled DELETE, so each acquire must be paired with a release.
     */
    private val __preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
        override fun createQuery() = "DELETE FROM subscriptions"
    }

    /**
     * true makes Room run this on its transaction dispatcher. The explicit transaction makes the
     * batch all or nothing: if one row fails, none are inserted.
     */
    override suspend fun insertAll(subscriptions: List<Subscription>) = CoroutinesRoom.execute(__db, true, Callable {
        __db.beginTransaction()
        try {
            __insertionAdapterOfSubscription.insert(subscriptions)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    })

    override suspend fun deleteAll() = CoroutinesRoom.execute(__db, true, Callable {
        // The statement is released even if the delete fails, so the next call can reuse it.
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
            __preparedStmtOfDeleteAll.release(_stmt)
        }
    })

    /**
     * withTransaction wraps both calls, and their own transactions nest inside it. Other
     * connections never see the table empty between the delete and the insert.
     */
    override suspend fun replaceAll(subscriptions: List<Subscription>) =
        __db.withTransaction { super.replaceAll(subscriptions) }

    override suspend fun getAll(): List<Subscription> {
        // The query has no bind arguments, and the statement is released in the finally block.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM subscriptions ORDER BY lineNumber", 0)
        // false means no transaction for a single read; the signal cancels the query when the
        // coroutine is cancelled.
        return CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable {
            val _cursor = query(__db, _statement, false, null)
            try {
                // Column indexes are looked up by name, so the order of SELECT * doesn't matter; a
                // missing column throws.
                val i = COLUMNS.map { getColumnIndexOrThrow(_cursor, it) }
                // Sized to the row count, so the list doesn't regrow.
                val _result = ArrayList<Subscription>(_cursor.count)
                while (_cursor.moveToNext()) {
                    // The arguments follow COLUMNS order, with i[k] the index of COLUMNS[k]. For
                    // example, i[1] is lineNumber, read as an Int.
                    _result.add(
                        Subscription(
                            _cursor.getString(i[0]),
                            _cursor.getInt(i[1]),
                            _cursor.getString(i[2]),
                            _cursor.getString(i[3]),
                            SubscriptionConverters.toError(_cursor.text(i[4])),
                            _cursor.text(i[5]),
                            SubscriptionConverters.toDevice(_cursor.getString(i[6])),
                            _cursor.text(i[7]),
                            _cursor.getString(i[8]),
                            _cursor.text(i[9]),
                            _cursor.text(i[10]),
                            _cursor.text(i[11]),
                            _cursor.text(i[12]),
                            _cursor.text(i[13]),
                            _cursor.text(i[14]),
                            _cursor.text(i[15]),
                            _cursor.getInt(i[16]) != 0,
                            _cursor.text(i[17]),
                            _cursor.getInt(i[18]) != 0,
                            SubscriptionConverters.toPendingDevice(_cursor.text(i[19])),
                            _cursor.text(i[20]),
                            _cursor.text(i[21]),
                            _cursor.getString(i[22]),
                            _cursor.text(i[23]),
                            _cursor.text(i[24]),
                            _cursor.text(i[25]),
                            _cursor.getInt(i[26]) != 0,
                            _cursor.getInt(i[27]) != 0,
                        )
                    )
                }
                _result
            } finally {
                // Closing the cursor and releasing the query still happen when mapping throws.
                _cursor.close()
                _statement.release()
            }
        })
    }

    private companion object {
        /**
         * Uses the same names and order as the INSERT column list.
         */
        val COLUMNS = listOf(
            "subscriptionId", "lineNumber", "status", "orderId", "error", "boltOnName", "device", "zipCode", "name",
            "iccId", "iccIdProofOfValidation", "imei", "imeiProofOfValidation", "claimCheckType", "msisdn", "planPrice",
            "pendingDisconnect", "disconnectDate", "isESim", "pendingDevice", "planActivationDate", "simNetwork", "state",
            "planBusinessId", "pendingActivationPlanName", "pendingActivationEffectiveDate", "isPreOrder", "isBackOrder",
        )

        /**
         * The bind counterpart of text(): null becomes SQL NULL.
         */
        fun SupportSQLiteStatement.bindText(index: Int, value: String?) {
            if (value == null) bindNull(index) else bindString(index, value)
        }

        /**
         * Returns null for a NULL column, so nullable fields read back as null.
         */
        fun Cursor.text(index: Int): String? = if (isNull(index)) null else getString(index)
    }
}
