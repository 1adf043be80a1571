package base

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import org.koin.android.ext.android.get
import prefs.UserPreferences

/** Base of the legacy home tab: its view is the binding [getViewBinding] makes, kept in [binding] while it is shown. */
abstract class BaseFragment<B : ViewBinding> : Fragment() {
    var binding: B? = null

    abstract fun getViewBinding(): B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = getViewBinding()
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun userPreferences(): UserPreferences = get()

    fun analytics(): AnalyticsTracker = get()
}
