// Stand-in for the ASAPP chat SDK (not served by any registry): who is chatting.
package com.dradalin.chatsdk.repository

/** The chat's signed-in customer. */
open class UserManager
