/*
 * Compose-hosted screen that renders UseThisSimScreen inside a screen container with its own top
 * bar, passing this fragment to the screen.
 */
package com.albebex.wireless.boostone.presentation.feature.activation

import androidx.compose.runtime.Composable

import base.BaseComposeFragment

import screens.TrackingScreen

class UseThisSimFragment : BaseComposeFragment() {
    override val trackingScreen = TrackingScreen.ActivationUseThisSim

    @Composable
    override fun Content() {
        ScreenContainer(topBar = { UseThisSimTopBar() }) {
            UseThisSimScreen(fragment = this@UseThisSimFragment)
        }
    }
}
