package com.albebex.wireless.boostone.core.model.remoteconfig

/** A card offering a better plan to the lines on [planIds] with a phone of [platforms] (remote config `plan_upgrade_cards`). */
class PlanUpgradeCard(
    val enabled: Boolean,
    val planIds: List<String>,
    val platforms: List<String>,
    val title: String?,
    val description: String?,
    val buttonText: String?,
)
