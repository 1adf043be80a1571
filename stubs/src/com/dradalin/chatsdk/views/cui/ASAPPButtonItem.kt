// Stand-in for the ASAPP chat SDK (not served by any registry): a button of a chat message.
package com.dradalin.chatsdk.views.cui

import org.json.JSONObject

/** A button of a chat message: its title, and whether it goes once tapped. */
class ASAPPButtonItem(val title: String, val transient: Boolean) {
    companion object {
        /** The button of [json] (null without a title). */
        fun fromJSON(json: JSONObject?, defaultTransientValue: Boolean): ASAPPButtonItem? =
            json?.optString("title")?.takeIf { it.isNotEmpty() }
                ?.let { ASAPPButtonItem(it, json.optBoolean("isTransient", defaultTransientValue)) }
    }
}
