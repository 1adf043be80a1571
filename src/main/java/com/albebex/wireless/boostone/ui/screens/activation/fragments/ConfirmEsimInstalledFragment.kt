package com.albebex.wireless.boostone.ui.screens.activation.fragments

import android.os.Bundle
import androidx.core.view.isGone
import base.ActivationBaseFragment
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.FragmentActivationConfirmEsimInstalledBinding
import com.albebex.wireless.boostone.model.activation.ActivationDeviceType
import screens.ActivationScreen

class ConfirmEsimInstalledFragment : ActivationBaseFragment<FragmentActivationConfirmEsimInstalledBinding>(FragmentActivationConfirmEsimInstalledBinding::inflate) {

    override fun onViewBindingCreated(viewBinding: FragmentActivationConfirmEsimInstalledBinding, savedInstanceState: Bundle?) {
        with(viewBinding) {
            topFrame.removeAllViews()
            val layoutFile = when (viewModel.deviceType) {
                ActivationDeviceType.APPLE -> R.layout.esim_first_time_finish_ios_top
                ActivationDeviceType.PIXEL -> R.layout.esim_first_time_finish_pixel_top
                ActivationDeviceType.MOTOROLA -> R.layout.esim_first_time_finish_motorola_top
                ActivationDeviceType.CELERO -> R.layout.esim_first_time_finish_mtk_top
                ActivationDeviceType.SAMSUNG -> R.layout.esim_first_time_finish_samsung_top
                ActivationDeviceType.OTHER_ANDROID -> R.layout.esim_first_time_finish_android_top
            }

            otherDeviceButton.isGone = viewModel.deviceType == ActivationDeviceType.OTHER_ANDROID
            layoutInflater.inflate(layoutFile, topFrame, true)

            secondaryButton.setOnClickListener { mtcCall() }
            backButton.setOnClickListener { backClicked() }
        }
    }

    override val screen = ActivationScreen.ActivationConfirmESimInstalled
}
