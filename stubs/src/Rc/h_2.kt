// Stand-in for ML Kit's component context (R8 name `Rc.h_2`, Play services, not in the build): hands out the
// barcode scanners' factory.
package Rc

import Xc.e_2

class h_2 {
    fun a(type: Class<*>): Any = if (type == e_2::class.java) e_2() else throw IllegalArgumentException("No component $type")

    companion object {
        private val instance = h_2()

        @JvmStatic
        fun c(): h_2 = instance
    }
}
