// Stand-in for ML Kit's barcode scanner (R8 name `Xc.f_2`, Play services, not in the build): the scanner that the
// stand-in camera's analyzer reads each frame's barcode with.
package Xc

import Tc.c_2
import com.google.android.gms.internal.mlkit_vision_barcode.zzxa
import com.google.mlkit.vision.barcode.BarcodeScanner
import java.util.concurrent.Executor

class f_2(val options: c_2, val engine: j_2, val executor: Executor, val logger: zzxa) : BarcodeScanner
