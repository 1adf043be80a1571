/*
 * Stores and reads merchant deal details as single rows of the `merchantresult` SQLite table,
 * using hand-written SQL and cursor reading on the Room database. Writing flattens a DealDetail
 * into ContentValues column by column, turning the geo point and address into Moshi JSON and the
 * offers into a JSON array of ids. Reading walks the same columns back from a cursor and parses
 * that JSON again. Both directions share the same two Moshi adapters, so the JSON written is the
 * JSON expected on read. insertAll does nothing but loop over insert.
 */
package dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import com.albebex.wireless.model.GeoPoint
import com.albebex.wireless.model.MerchantAddress
import com.squareup.moshi.Moshi
import model.DealDetail
import model.Offer
import org.json.JSONArray
import org.json.JSONObject

/** [MerchantOffersDao] on the `merchantresult` table; the address, location and deals are kept as JSON text. */
class MerchantOffersDaoImpl(private val db: RoomDatabase) : MerchantOffersDao {
    /**
     * One Moshi instance with no custom adapters, built per DAO; the two adapters below come from
     * it and are reused by both values and read.
     */
    private val moshi = Moshi.Builder().build()
    private val geoPoints = moshi.adapter(GeoPoint::class.java)
    private val addresses = moshi.adapter(MerchantAddress::class.java)

    /**
     * dbId is bound as a query argument rather than pasted into the SQL. use closes the cursor
     * even when read throws. An empty result gives null, and if several rows matched, only the
     * first would be read.
     */
    override fun getDealDetail(dbId: String): DealDetail? =
        db.query("SELECT * FROM merchantresult WHERE dbId = ?", arrayOf(dbId)).use { c -> if (c.moveToFirst()) read(c) else null }

    override fun insert(detail: DealDetail) {
        // With CONFLICT_REPLACE, SQLite deletes any existing row that clashes on a unique or
        // primary key and then inserts the new one; the row id that insert returns is discarded.
        db.openHelper.writableDatabase.insert("merchantresult", SQLiteDatabase.CONFLICT_REPLACE, values(detail))
    }

    /**
     * Each detail goes through its own insert call in argument order, with no transaction opened
     * here; passing no details writes nothing.
     */
    override fun insertAll(vararg details: DealDetail) = details.forEach(::insert)

    /**
     * Column names here must match both the table and the names read asks for; a null value is
     * stored as SQL NULL.
     */
    private fun values(d: DealDetail) = ContentValues().apply {
        put("dbId", d.dbId)
        put("cuisineType", d.cuisineType)
        put("firstCategory", d.firstCategory)
        // ?.let keeps a missing geo point as NULL instead of serialising it; read parses the text
        // back with the same adapter.
        put("geoPoint", d.geoPoint?.let(geoPoints::toJson))
        put("googlePlaceID", d.googlePlaceID)
        put("location_popularity_index", d.location_popularity_index)
        put("logoPath", d.logoPath)
        put("merchantAddress", d.merchantAddress?.let(addresses::toJson))
        put("merchantId", d.merchantId)
        put("merchantName", d.merchantName)
        put("merchantPhone", d.merchantPhone)
        // Only each offer's offer_detail_id survives. For offers with ids "a" and null this writes
        // [{"offer_detail_id":"a"},{}], since org.json drops a key that is put with null. An empty
        // list writes [] and reads back as an empty list, not null.
        put("offers", d.offers?.let { offers -> JSONArray(offers.map { JSONObject().put("offer_detail_id", it.offer_detail_id) }).toString() })
        put("secondCategory", d.secondCategory)
        put("startDate", d.startDate)
        put("stubCopy", d.stubCopy)
        put("totalOfferCount", d.totalOfferCount)
        put("deal_provider", d.deal_provider)
        put("redemptionlocation", d.redemptionlocation)
        put("featured_deal_bg_image", d.featured_deal_bg_image)
        put("creative_bg_image", d.creative_bg_image)
    }

    /**
     * Arguments are passed by position, so their order must follow DealDetail's constructor; a
     * reordered parameter of the same type would still compile and fill the wrong field.
     */
    private fun read(c: Cursor): DealDetail {
        // getColumnIndexOrThrow throws for a column the row lacks, and SQL NULL becomes Kotlin
        // null rather than an empty string or zero.
        fun text(name: String) = c.getColumnIndexOrThrow(name).let { if (c.isNull(it)) null else c.getString(it) }
        fun int(name: String) = c.getColumnIndexOrThrow(name).let { if (c.isNull(it)) null else c.getInt(it) }
        // dbId and merchantId are required, so a NULL in either throws. For offers, optString
        // gives "" for a missing key and ifEmpty turns that into null, so the {} written for a
        // null id reads back as Offer(null); an empty id does too.
        return DealDetail(
            text("dbId")!!, text("cuisineType"), text("firstCategory"), text("geoPoint")?.let(geoPoints::fromJson),
            text("googlePlaceID"), int("location_popularity_index"), text("logoPath"),
            text("merchantAddress")?.let(addresses::fromJson), text("merchantId")!!, text("merchantName"), text("merchantPhone"),
            text("offers")?.let { json ->
                JSONArray(json).let { a -> (0 until a.length()).map { Offer(a.getJSONObject(it).optString("offer_detail_id").ifEmpty { null }) } }
            },
            text("secondCategory"), text("startDate"), text("stubCopy"), int("totalOfferCount"), int("deal_provider"),
            text("redemptionlocation"), text("featured_deal_bg_image"), text("creative_bg_image"),
        )
    }

    companion object {
        /** The type converters the database needs for this DAO: none (it writes its JSON columns itself). */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
