package dao

import model.DealDetail

/** The merchants kept in the merchant offers database, each under the id of a deal of theirs. */
interface MerchantOffersDao {
    fun getDealDetail(dbId: String): DealDetail?

    /** Keeps [detail], replacing the row of the same id. */
    fun insert(detail: DealDetail)

    fun insertAll(vararg details: DealDetail)
}
