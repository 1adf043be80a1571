package models

/** One entry of [ContactSupport.details]. */
class SupportDetail(val contactNumber: String, val businessHours: String?)
