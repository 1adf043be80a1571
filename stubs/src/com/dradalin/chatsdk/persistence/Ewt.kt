// Stand-in for the ASAPP chat SDK (not served by any registry): the stored estimated wait time and its DAO.
package com.dradalin.chatsdk.persistence

/** The estimated wait time of the chat's queue (table `Ewt`). */
data class Ewt(
    val _displayType: String?,
    val minimumInMinutes: Int,
    val maximumInMinutes: Int,
    val _queuePositionDisplayType: String?,
    val _queuePosition: Int,
    val nextPollInSeconds: Int,
    val queueSize: Int,
    val queueOrdinal: Int,
    val id: Long,
) {
    interface EwtDao {
        suspend fun insert(ewt: Ewt)
        suspend fun deleteAll()
        suspend fun getOne(): Ewt?
    }
}
