// Stand-in for the Crashlytics Kotlin extension `Firebase.crashlytics` (Firebase is not served by the registry).
package com.google.firebase.crashlytics

import com.google.firebase.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
