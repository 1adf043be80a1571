/*
 * Declares a callback for typed JSON data messages; implementations may throw IOException.
 */
package com.albebex.wireless.webinterface

import java.io.IOException

interface SsoWebInterface {
    @Throws(IOException::class)
    fun onDataMessage(type: String, jsonString: String)

    companion object {
        val TAG: String = "SsoWebInterface"
    }
}
