// Stand-in for the ASAPP chat SDK (not served by any registry): the attachment of a chat answer.
package com.dradalin.chatsdk.srs

import org.json.JSONObject

/** The attachment of an answer of the chat. */
interface SRSAttachmentInterface {
    val shouldAnimate: Boolean
}

object SRSAttachmentBuilder {
    /** The attachment of [json]; none is shown by this stand-in. */
    fun fromJSONObject(json: JSONObject?): SRSAttachmentInterface? = null
}
