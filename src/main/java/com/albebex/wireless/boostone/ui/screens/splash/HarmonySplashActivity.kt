/*
 * Uses SplashActivity unchanged and suppresses the CustomSplashScreen lint check.
 */
package com.albebex.wireless.boostone.ui.screens.splash

import android.annotation.SuppressLint

@SuppressLint("CustomSplashScreen")
class HarmonySplashActivity : SplashActivity()
