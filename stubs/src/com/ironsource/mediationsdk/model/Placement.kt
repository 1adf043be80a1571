// Stand-in for the IronSource SDK's rewarded-video placement (see IronSource).
package com.ironsource.mediationsdk.model

class Placement(val placementName: String)
