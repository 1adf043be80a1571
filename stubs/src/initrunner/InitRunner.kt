// Stands in for the Solmeren (JSM) SDK's initialisation runner, which no registry serves: the member InitProvider calls.
// It starts the SDK with the opt-out channel lists the SDK kept (JSON in its "JSM_prefs"), each read with its list token.
package initrunner

import android.content.Context
import com.google.gson.Gson
import com.solmeren.initialization.InitPropertiesFirstListToken
import com.solmeren.initialization.InitPropertiesFourthListToken
import com.solmeren.initialization.InitPropertiesSecondListToken
import com.solmeren.initialization.InitPropertiesThirdListToken
import initconfig.InitConfig
import model.OptOutChannel

object InitRunner {
    /** The config the SDK was started with; null until InitProvider starts it. */
    @JvmStatic
    var config: InitConfig? = null
        private set

    /** The channels the user opted out of, by kind, as the SDK was started with them. */
    @JvmStatic
    var optOuts: Map<String, List<OptOutChannel>> = emptyMap()
        private set

    @JvmStatic
    fun initialize(context: Context?, config: InitConfig) {
        this.config = config
        val prefs = context!!.getSharedPreferences("JSM_prefs", 0)
        val tokens = listOf(
            "push_notification_optouts" to InitPropertiesFirstListToken(),
            "email_optouts" to InitPropertiesSecondListToken(),
            "sms_optouts" to InitPropertiesThirdListToken(),
            "inapp_message_optouts" to InitPropertiesFourthListToken(),
        )
        optOuts = tokens.associate { (key, token) ->
            key to (prefs.getString(key, null)?.let { Gson().fromJson(it, token) } ?: emptyList())
        }
    }
}
