// Stand-in for ML Kit's barcode scanner factory (R8 name `Xc.e_2`, Play services, not in the build): the scanning
// engine for a set of options ([a]) and the executor the scanner runs on ([b]).
package Xc

import java.util.concurrent.Executor
import java.util.function.Supplier

class e_2 {
    val a = Engines()
    val b = Executors()

    class Engines {
        fun get(@Suppress("UNUSED_PARAMETER") options: Any): Any = j_2()
    }

    class Executors {
        val a = Supplier<Any> { Executor { it.run() } }
    }
}
