/*
 * Interface whose default methods pass each CUI event (action completed, action started, API
 * error, missing input) to every child component view that implements the matching listener, in
 * list order. Children are held through a weak reference to a mutable list. Once that list is null
 * or has been collected, add and all four handlers do nothing.
 */
package com.dradalin.chatsdk.views.cui

import com.dradalin.chatsdk.actions.ASAPPAction
import com.dradalin.chatsdk.repository.event.ApiRequestErrorChatRepositoryEvent
import java.lang.ref.WeakReference

internal interface Container: ComponentViewInterface, ActionCompletedListener, ActionStartedListener, ApiErrorListener,
    MissingInputListener {

    val childrenComponentViews: WeakReference<MutableList<ComponentViewInterface>?>

    fun add(componentViewInterface: ComponentViewInterface) {
        childrenComponentViews.get()?.add(componentViewInterface)
    }

    override fun onCUIActionCompleted(eventAction: ASAPPAction) {
        // The list is read once per event, so every child in that dispatch sees the same list;
        // children that don't implement the listener are skipped silently.
        val list = childrenComponentViews.get() ?: return
        for (cv in list) {
            if (cv is ActionCompletedListener) {
                cv.onCUIActionCompleted(eventAction)
            }
        }
    }

    override fun onCUIActionStarted(action: ASAPPAction) {
        val list = childrenComponentViews.get() ?: return
        for (cv in list) {
            if (cv is ActionStartedListener) {
                cv.onCUIActionStarted(action)
            }
        }
    }

    override fun onApiError(event: ApiRequestErrorChatRepositoryEvent) {
        val list = childrenComponentViews.get() ?: return
        for (cv in list) {
            if (cv is ApiErrorListener) {
                cv.onApiError(event)
            }
        }
    }

    override fun reactToMissingInput() {
        val list = childrenComponentViews.get() ?: return
        for (cv in list) {
            if (cv is MissingInputListener) {
                cv.reactToMissingInput()
            }
        }
    }
}
