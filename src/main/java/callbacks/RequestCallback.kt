package callbacks

import android.util.Log

/** What a legacy repository calls when its request to the server fails. */
open class RequestCallback {
    open fun onFailure(error: Throwable) {
        Log.w("RequestCallback", "Request failed", error)
    }
}
