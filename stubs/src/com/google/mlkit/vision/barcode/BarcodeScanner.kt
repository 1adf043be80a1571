// Stand-in for ML Kit's barcode scanner (an on-device model from Play services, not in the build): the type of
// the scanners that the stand-in camera's analyzer reads barcodes with.
package com.google.mlkit.vision.barcode

interface BarcodeScanner
