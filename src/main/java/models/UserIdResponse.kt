package models

/** The server's answer to an email capture: the app user id it gives the email. */
class UserIdResponse(val appuserid: String?)
