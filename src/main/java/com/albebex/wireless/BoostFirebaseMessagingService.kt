package com.albebex.wireless

import android.annotation.SuppressLint

import s6.p_2

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
open class BoostFirebaseMessagingService : p_2()
