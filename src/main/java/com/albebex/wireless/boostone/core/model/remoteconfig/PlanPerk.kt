package com.albebex.wireless.boostone.core.model.remoteconfig

/** A perk of a plan as the line's details list it: its [title] and the storage path of its icon. */
class PlanPerk(val title: String?, val iconPath: String? = null)
