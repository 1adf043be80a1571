package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import tracking.ActivationScreen
import tradein.TradeInViewModel

/**
 * A screen of ActivationActivity that names its analytics screen [analyticsScreen], binds its views in [bindContent]
 * and reads the line's trade-in from [viewModel].
 */
abstract class ActivationBaseFragment<B : ViewBinding>(inflater: (LayoutInflater, ViewGroup?, Boolean) -> B) :
    activation.ActivationBaseFragment<B>(inflater) {

    abstract val analyticsScreen: ActivationScreen

    val viewModel: TradeInViewModel by viewModel()

    override fun trackingScreen(): ActivationScreen = analyticsScreen

    open fun B.bindContent(savedInstanceState: Bundle?) {}

    override fun B.bindView(savedInstanceState: Bundle?) = bindContent(savedInstanceState)
}
