/*
 * An open, empty subclass of FirebaseMessagingService; the lint suppression covers its lack of an
 * onNewToken override.
 */
package com.albebex.wireless

import android.annotation.SuppressLint

import com.google.firebase.messaging.FirebaseMessagingService

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
open class BoostFirebaseMessagingService : FirebaseMessagingService()
