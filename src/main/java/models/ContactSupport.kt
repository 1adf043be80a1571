package models

/** The contact-support part of [CustomerCareConfig]: the number first, the business hours second. */
class ContactSupport(val details: List<SupportDetail>)
