/*
 * Implements OrderDao against a RoomDatabase. Each write runs through Room's coroutine executor
 * inside its own transaction, and the read maps cursor rows into OrderHistoryItemEntity objects.
 * The insert adapter and the shared delete statement are built once per instance and reused on
 * every call. replaceAll runs the interface's default delete-then-insert inside an outer
 * withTransaction, so the two writes' own transactions nest in it and commit together.
 */
package order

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
import database.OrderHistoryItemEntity
import java.util.concurrent.Callable

class OrderDao_Impl(private val __db: RoomDatabase) : OrderDao {
    /**
     * Binds an entity's four fields to the placeholders in column order; INSERT OR REPLACE
     * overwrites a conflicting row instead of failing.
     */
    private val __insertionAdapterOfOrderHistoryItemEntity = object : EntityInsertionAdapter<OrderHistoryItemEntity>(__db) {
        override fun createQuery() = "INSERT OR REPLACE INTO `order_history` (`id`,`date`,`price`,`status`) VALUES (?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: OrderHistoryItemEntity) {
            // id is bound as it is, while date, price and status are nullable and bind SQL NULL
            // when absent.
            statement.bindString(1, entity.id)
            val _tmpDate = entity.date
            if (_tmpDate == null) statement.bindNull(2) else statement.bindString(2, _tmpDate)
            val _tmpPrice = entity.price
            if (_tmpPrice == null) statement.bindNull(3) else statement.bindDouble(3, _tmpPrice)
            val _tmpStatus = entity.status
            if (_tmpStatus == null) statement.bindNull(4) else statement.bindString(4, _tmpStatus)
        }
    }

    private val __preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
        override fun createQuery() = "DELETE FROM order_history"
    }

    /**
     * The true argument marks this as a write in a transaction; if the adapter throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back every row of the list.
     */
    override suspend fun insertAll(orders: List<OrderHistoryItemEntity>) = CoroutinesRoom.execute(__db, true, Callable {
        __db.beginTransaction()
        try {
            __insertionAdapterOfOrderHistoryItemEntity.insert(orders)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    })

    override suspend fun deleteAll() = CoroutinesRoom.execute(__db, true, Callable {
        // The statement comes from a shared pool and is released in the outer finally even when
        // the delete throws, so later calls can reuse it.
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
     * super.replaceAll calls this class's deleteAll and insertAll; their transactions nest in this
     * one, so a failed insert also undoes the delete.
     */
    override suspend fun replaceAll(orders: List<OrderHistoryItemEntity>) = __db.withTransaction { super.replaceAll(orders) }

    override suspend fun getAll(): List<OrderHistoryItemEntity> {
        // The query takes no arguments (0 bindings); it is released together with the cursor in
        // the finally block.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM order_history", 0)
        // false means a read outside a transaction; the cancellation signal lets a cancelled
        // coroutine stop the query.
        return CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable {
            val _cursor = query(__db, _statement, false, null)
            try {
                // Each column index is looked up once, by name, and a missing column throws; the
                // loop then reads by index.
                val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfDate = getColumnIndexOrThrow(_cursor, "date")
                val _cursorIndexOfPrice = getColumnIndexOrThrow(_cursor, "price")
                val _cursorIndexOfStatus = getColumnIndexOrThrow(_cursor, "status")
                // Sized to the row count; an empty table gives an empty list, not null.
                val _result = ArrayList<OrderHistoryItemEntity>(_cursor.count)
                while (_cursor.moveToNext()) {
                    _result.add(
                        OrderHistoryItemEntity(
                            _cursor.getString(_cursorIndexOfId),
                            if (_cursor.isNull(_cursorIndexOfDate)) null else _cursor.getString(_cursorIndexOfDate),
                            if (_cursor.isNull(_cursorIndexOfPrice)) null else _cursor.getDouble(_cursorIndexOfPrice),
                            if (_cursor.isNull(_cursorIndexOfStatus)) null else _cursor.getString(_cursorIndexOfStatus),
                        )
                    )
                }
                _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }
}
