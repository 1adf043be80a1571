// Stand-in for the ASAPP chat SDK (not served by any registry): the chat's components and what they listen to.
package com.dradalin.chatsdk.views.cui

import com.dradalin.chatsdk.actions.ASAPPAction
import com.dradalin.chatsdk.repository.event.ApiRequestErrorChatRepositoryEvent

/** A component view of the chat. */
internal interface ComponentViewInterface

internal interface ActionCompletedListener {
    fun onCUIActionCompleted(eventAction: ASAPPAction)
}

internal interface ActionStartedListener {
    fun onCUIActionStarted(action: ASAPPAction)
}

internal interface ApiErrorListener {
    fun onApiError(event: ApiRequestErrorChatRepositoryEvent)
}

internal interface MissingInputListener {
    fun reactToMissingInput()
}
