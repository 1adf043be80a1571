/*
 * Describes an image attached to a chat message: fromJSON checks the backend fields and builds an
 * instance, and getUri later joins the stored bucket, secret, size and mime type with a company id
 * into an S3 object URL.
 */
package com.dradalin.chatsdk.chatmessages

import android.net.Uri
import com.dradalin.chatsdk.ASAPPLog
import org.json.JSONObject

internal class ASAPPChatMessageImage(
    val width: Int,
    val height: Int,
    private val fileBucket: String,
    private val fileSecret: String,
    private val mimeType: String?,
    private val customerId: Long
) {

    /**
     * Width divided by height, e.g. 1920x1080 gives about 1.78; falls back to 1 when either side
     * is zero or negative.
     */
    val aspectRatio: Float
        get() = if (width > 0 && height > 0) width.toFloat() / height else 1f

    /**
     * Returns null without a mime type or company id; otherwise the path is customer, then
     * company, then secret-WIDTHxHEIGHT plus the extension.
     */
    fun getUri(companyId: Long?): Uri? {
        if (mimeType == null || companyId == null) return null

        // The extension is the last non-empty segment after a slash, so image/png gives .png; a
        // mime type with no non-empty segment gives .jpg.
        val fileExtension =
            mimeType.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().let {
                if (it.isEmpty()) ".jpg" else ".${it.last()}"
            }
        return Uri.parse("https://$fileBucket.s3.amazonaws.com/customer/${customerId}/company/${companyId}/${fileSecret}-${width}x${height}$fileExtension")
    }

    companion object {

        private val TAG = "ASAPPChatMessageImage"

        fun fromJSON(json: JSONObject?, customerId: Long): ASAPPChatMessageImage? {
            if (json == null) {
                ASAPPLog.w(
                    TAG,
                    "Returning null eventImage. json, customerId, and companyId are required."
                )
                return null
            }

            val fileBucket = json.optString("FileBucket")
            val fileSecret = json.optString("FileSecret")
            val mimeType = json.optString("MimeType")
            val width = json.optInt("PicWidth", 0)
            val height = json.optInt("PicHeight", 0)

            // MimeType is not checked here, so an image with a missing MimeType key is still
            // built.
            if (fileBucket.isNullOrBlank() ||
                fileSecret.isNullOrBlank() ||
                width <= 0 || height <= 0
            ) {
                ASAPPLog.w(
                    TAG,
                    "Missing parameters for ASAPPChatMessageImage: fileBucket=$fileBucket, fileSecret=$fileSecret, mimeType=$mimeType, width=$width, height=$height"
                )
                return null
            }
            return ASAPPChatMessageImage(width, height, fileBucket, fileSecret, mimeType, customerId)
        }
    }
}
