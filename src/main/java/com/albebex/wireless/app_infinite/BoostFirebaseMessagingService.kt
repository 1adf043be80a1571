/*
 * Declares an open messaging service adding nothing to MessagingServiceBase.
 */
package com.albebex.wireless.app_infinite

import android.annotation.SuppressLint
import messaging.MessagingServiceBase

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
open class BoostFirebaseMessagingService : MessagingServiceBase()
