package model

/** The ways a message of a [ContactCategory] can reach the user. */
enum class ContactChannel { PUSH, SMS, EMAIL }
