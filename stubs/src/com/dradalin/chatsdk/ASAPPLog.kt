// Stand-in for the ASAPP chat SDK (not served by any registry): its log.
package com.dradalin.chatsdk

import android.util.Log

/** The SDK's log. */
object ASAPPLog {
    fun w(tag: String, message: String) {
        Log.w(tag, message)
    }
}
