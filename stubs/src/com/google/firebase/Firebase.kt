// Stand-in for the Firebase Kotlin entry point `com.google.firebase.Firebase` (Firebase is not served by the registry).
package com.google.firebase

/** Receiver of the Firebase Kotlin extensions (`Firebase.crashlytics`). */
object Firebase
