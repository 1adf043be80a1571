package activation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.model.activation.PortInField
import com.google.android.material.textfield.TextInputLayout
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * An activation screen with a form of port-in details: shares the port-in's [viewModel], and shows on its phone field
 * ([R.id.phone_input_layout]) the refusal of the number that the server gave last time.
 */
abstract class ActivationFormFragment<B : ViewBinding>(inflater: (LayoutInflater, ViewGroup?, Boolean) -> B) :
    ActivationBaseFragment<B>(inflater) {

    val viewModel: PortInViewModel by activityViewModel()

    /** Whether [dataError] is the number's own refusal. */
    abstract fun isPhoneError(dataError: PortInField): Boolean

    // After the views' saved state, which holds the error shown before
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (viewModel.fieldErrors.any(::isPhoneError)) {
            requireView().findViewById<TextInputLayout>(R.id.phone_input_layout)?.error = getString(R.string.portin_error_phone_number)
        }
    }

    fun screenTracker() = analytics()
}
