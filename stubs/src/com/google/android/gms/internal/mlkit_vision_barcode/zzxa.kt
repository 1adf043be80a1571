// Stand-in for an ML Kit internal (R8 name, Play services, not in the build): the scanner's usage logger, named
// after the barcode module in use.
package com.google.android.gms.internal.mlkit_vision_barcode

class zzxa(val moduleName: String) {
    companion object {
        @JvmStatic
        fun zzb(moduleName: String): zzxa = zzxa(moduleName)
    }
}
