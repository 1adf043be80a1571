package models

/** The server's acceptance of a new password (it answers nothing more). */
class ChangePasswordResponse
