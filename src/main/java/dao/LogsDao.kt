/*
 * Keeps pending LogEntry rows in the log_entries table through the Room database's raw SQLite
 * helper. insert maps fields to columns, getAll reads every row back in dbId order, and delete
 * removes the rows with the given ids. The arbitrary attributes are stored as a single JSON object
 * string.
 */
package dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import com.albebex.wireless.model.logz.LogEntry
import org.json.JSONObject

/** The logs recorded and not sent yet, in the logs database's `log_entries` table. */
class LogsDao(private val db: RoomDatabase) {

    fun insert(entry: LogEntry) {
        val values = ContentValues().apply {
            put("time", entry.time)
            put("function", entry.function)
            put("functionType", entry.functionType)
            put("interactionId", entry.interactionId)
            put("logMessage", entry.logMessage)
            put("requestId", entry.requestId)
            put("severity", entry.severity)
            put("xCorrelationId", entry.xCorrelationId)
            // A null map is stored as SQL NULL, and getAll reads it back as null.
            put("arbitraryAttributes", entry.arbitraryAttributes?.let { JSONObject(it).toString() })
        }
        db.openHelper.writableDatabase.insert("log_entries", SQLiteDatabase.CONFLICT_NONE, values)
    }

    /** The logs kept, oldest first. */
    fun getAll(): List<LogEntry> = db.query("SELECT * FROM log_entries ORDER BY dbId", null).use { c ->
        fun text(name: String) = c.getColumnIndexOrThrow(name).let { if (c.isNull(it)) null else c.getString(it) }
        // The sequence ends when moveToNext returns false. toList runs it inside use, before the
        // cursor is closed.
        generateSequence { if (c.moveToNext()) c else null }.map {
            LogEntry(
                c.getInt(c.getColumnIndexOrThrow("dbId")), text("time")!!, text("function"), text("functionType"),
                text("interactionId"), text("logMessage"), text("requestId"), text("severity")?.toInt(), text("xCorrelationId"),
                text("arbitraryAttributes")?.let { json -> JSONObject(json).let { o -> o.keys().asSequence().associateWith(o::getString) } },
            )
        }.toList()
    }

    /** Deletes the logs with the [dbIds] given (those sent). */
    fun delete(dbIds: List<Int>) {
        // An empty list returns early, since the clause would be IN ().
        if (dbIds.isEmpty()) return
        // The ids are joined straight into the clause, so [3, 7] gives dbId IN (3,7).
        db.openHelper.writableDatabase.delete("log_entries", "dbId IN (${dbIds.joinToString(",")})", null)
    }
}
