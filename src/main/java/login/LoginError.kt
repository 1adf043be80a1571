package login

import loginhandler.LoginDestination

/** Why signing in stopped: the same steps as [LoginDestination]. */
typealias LoginError = LoginDestination
