// Stand-in for ML Kit's barcode scanning engine (R8 name `Xc.j_2`, Play services, not in the build).
package Xc

class j_2
