// Stands in for the Solmeren (JSM) SDK's initialisation runner, which no registry serves: the member InitProvider calls.
package initrunner

import android.content.Context
import initconfig.InitConfig

object InitRunner {
    /** The config the SDK was started with; null until InitProvider starts it. */
    @JvmStatic
    var config: InitConfig? = null
        private set

    @JvmStatic
    fun initialize(context: Context?, config: InitConfig) {
        this.config = config
    }
}
