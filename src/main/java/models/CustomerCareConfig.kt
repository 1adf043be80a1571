package models

/** Remote config `customer_care_details` (read with Gson): customer care's contact details. */
class CustomerCareConfig(val contact_support: ContactSupport?)
