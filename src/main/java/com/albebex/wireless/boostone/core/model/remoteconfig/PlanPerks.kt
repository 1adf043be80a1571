package com.albebex.wireless.boostone.core.model.remoteconfig

/** The perks of the plans named by [planIds] (remote config `plan_perks`). */
class PlanPerks(val planIds: List<String>, val perks: List<PlanPerk>?)
