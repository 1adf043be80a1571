// Stand-in for the Firebase KTX entry point `com.google.firebase.ktx.Firebase` (Firebase is not served by the registry):
// the same receiver as `com.google.firebase.Firebase`, so `Firebase.remoteConfig` reads the one stand-in config.
package com.google.firebase.ktx

typealias Firebase = com.google.firebase.Firebase
