// Stand-in for ML Kit's barcode scanner options (R8 name `Tc.c_2`, Play services, not in the build): the barcode
// formats to read.
package Tc

class c_2(val formats: Int)
