package com.albebex.wireless.boostone.ui.screens.splash

import android.annotation.SuppressLint
import splash.BaseSplashActivity

@SuppressLint("CustomSplashScreen")
class HarmonySplashActivity : BaseSplashActivity()
