// Stand-in for the ASAPP chat SDK (not served by any registry): the styles of the chat's components.
package com.dradalin.chatsdk.components.style

object ComponentStyleProperty {
    enum class ButtonType { PRIMARY, SECONDARY }
}
