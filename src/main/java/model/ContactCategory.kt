package model

/** The kinds of messages the account chooses channels for in its communication preferences. */
enum class ContactCategory { TRANSACTIONAL, MARKETING, THIRD_PARTY }
