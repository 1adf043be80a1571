package homescreen

import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import livedata.MediatorUpdater

/** Reacts to a value for home, by [id]: 21 hides the activation banner once it is closed, 22 updates a [MediatorUpdater]. */
class HomeValueCallback(private val target: Any, private val id: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (id) {
            21 -> if (value == true) (target as HomeActivity).bannerLiveData.value = null
            22 -> (target as MediatorUpdater).update()
        }
    }
}
