// Stand-in for MoEngage Push's public helper `com.moengage.pushbase.MoEPushHelper` (MoEngage is not served by the registry).
package com.moengage.pushbase

class MoEPushHelper private constructor() {
    companion object {
        private val instance = MoEPushHelper()

        @JvmStatic
        fun getInstance(): MoEPushHelper = instance
    }
}
