// Stand-in for ML Kit's barcode (an on-device model from Play services, not in the build): the value read.
package com.google.mlkit.vision.barcode.common

class Barcode(val rawValue: String?)
