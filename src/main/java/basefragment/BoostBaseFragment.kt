package basefragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** Base of the legacy fragments: the view is the binding that [inflateBinding] makes. */
abstract class BoostBaseFragment<B : ViewBinding> : Fragment() {
    private var _binding: B? = null

    /** The fragment's views, made on first use (DealSavingsFragment sets up its banner in onCreate). */
    val binding: B
        get() = _binding ?: inflateBinding().also { _binding = it }

    abstract fun inflateBinding(): B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
