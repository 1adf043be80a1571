// Stand-in for an ML Kit internal (R8 name `Xc.a_2`, Play services, not in the build): whether the barcode model
// is bundled with the app (it is: the stand-in scanner needs no download).
package Xc

class a_2 {
    companion object {
        @JvmStatic
        fun c(): Boolean = true
    }
}
