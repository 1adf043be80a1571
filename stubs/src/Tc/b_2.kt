// Stand-in for an ML Kit internal (R8 name `Tc.b_2`, Play services, not in the build): the scanner options'
// builder, which the scanner's setup creates and drops.
package Tc

class b_2
