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

    val binding: B
        get() = _binding!!

    abstract fun inflateBinding(): B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateBinding().also { _binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
