// Stand-in for the ASAPP chat SDK (not served by any registry): an action of the chat's components.
package com.dradalin.chatsdk.actions

/** An action that a component of the chat starts. */
open class ASAPPAction
