/*
 * Implements AccountDao on a RoomDatabase using Room's own plumbing. It has an insertion adapter
 * that binds Account fields to an INSERT OR REPLACE statement, a shared DELETE statement, and a
 * cursor reader for SELECT. Every call runs through CoroutinesRoom.execute, and the writes run
 * inside a transaction. replaceAll wraps the interface's default delete-then-insert in
 * withTransaction, so both steps commit or roll back together.
 */
package account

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
import java.util.concurrent.Callable

class AccountDao_Impl(private val __db: RoomDatabase) : AccountDao {
    private val __insertionAdapterOfAccount = object : EntityInsertionAdapter<Account>(__db) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `accounts` (`id`,`firstName`,`lastName`,`emailAddress`,`phoneNumber`,`subscriberType`,`userType`,`billingAgreement`) VALUES (?,?,?,?,?,?,?,?)"

        // Binds each Account to the eight placeholders in column order, from id at index 1 to
        // billingAgreement at index 8.
        override fun bind(statement: SupportSQLiteStatement, entity: Account) {
            statement.bindString(1, entity.id)
            statement.bindString(2, entity.firstName)
            statement.bindString(3, entity.lastName)
            statement.bindString(4, entity.emailAddress)
            val _tmpPhoneNumber = entity.phoneNumber
            // phoneNumber is the only nullable column, so only it needs bindNull; the other binds
            // expect non-null strings.
            if (_tmpPhoneNumber == null) statement.bindNull(5) else statement.bindString(5, _tmpPhoneNumber)
            statement.bindString(6, entity.subscriberType)
            statement.bindString(7, entity.userType)
            statement.bindString(8, entity.billingAgreement)
        }
    }

    /**
     * The compiled DELETE is shared between calls: acquire takes it and release must follow, so
     * the next caller can use it.
     */
    private val __preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
        override fun createQuery() = "DELETE FROM accounts"
    }

    /**
     * The true flag marks a write. If insert throws, setTransactionSuccessful is skipped, so
     * endTransaction in the finally block rolls back every row of the batch.
     */
    override suspend fun insertAll(accounts: List<Account>) = CoroutinesRoom.execute(__db, true, Callable {
        __db.beginTransaction()
        try {
            __insertionAdapterOfAccount.insert(accounts)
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
            // The statement is released after the transaction ends, even on failure, so it is
            // always returned to the shared slot.
            __preparedStmtOfDeleteAll.release(_stmt)
        }
    })

    /**
     * super.replaceAll calls this class's deleteAll and insertAll, whose own transactions nest
     * inside this outer one.
     */
    override suspend fun replaceAll(accounts: List<Account>) = __db.withTransaction { super.replaceAll(accounts) }

    override suspend fun getAll(): List<Account> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM accounts", 0)
        // false marks a read; the cancellation signal lets a cancelled coroutine stop the running
        // query.
        return CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable {
            val _cursor = query(__db, _statement, false, null)
            try {
                // Each column index is looked up by name once before the loop, and a missing
                // column throws.
                val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfFirstName = getColumnIndexOrThrow(_cursor, "firstName")
                val _cursorIndexOfLastName = getColumnIndexOrThrow(_cursor, "lastName")
                val _cursorIndexOfEmailAddress = getColumnIndexOrThrow(_cursor, "emailAddress")
                val _cursorIndexOfPhoneNumber = getColumnIndexOrThrow(_cursor, "phoneNumber")
                val _cursorIndexOfSubscriberType = getColumnIndexOrThrow(_cursor, "subscriberType")
                val _cursorIndexOfUserType = getColumnIndexOrThrow(_cursor, "userType")
                val _cursorIndexOfBillingAgreement = getColumnIndexOrThrow(_cursor, "billingAgreement")
                // The list is presized to the row count; an empty table gives an empty list, not
                // null.
                val _result = ArrayList<Account>(_cursor.count)
                while (_cursor.moveToNext()) {
                    _result.add(
                        Account(
                            _cursor.getString(_cursorIndexOfId),
                            _cursor.getString(_cursorIndexOfFirstName),
                            _cursor.getString(_cursorIndexOfLastName),
                            _cursor.getString(_cursorIndexOfEmailAddress),
                            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) null else _cursor.getString(_cursorIndexOfPhoneNumber),
                            _cursor.getString(_cursorIndexOfSubscriberType),
                            _cursor.getString(_cursorIndexOfUserType),
                            _cursor.getString(_cursorIndexOfBillingAgreement),
                        )
                    )
                }
                _result
            } finally {
                // The cursor and the query are released even when reading a row throws.
                _cursor.close()
                _statement.release()
            }
        })
    }
}
