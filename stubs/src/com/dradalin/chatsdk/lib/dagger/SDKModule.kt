// Stand-in for the ASAPP chat SDK (not served by any registry): its dependency module.
package com.dradalin.chatsdk.lib.dagger

import com.google.gson.Gson

/** The SDK's dependencies: its Gson. */
class SDKModule {
    fun providesGsonV2(): Gson = Gson()
}
