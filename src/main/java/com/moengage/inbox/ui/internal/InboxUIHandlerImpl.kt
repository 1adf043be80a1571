package com.moengage.inbox.ui.internal

import Wb.v_2
import androidx.annotation.Keep
import xb.a_2

/**
 * Handler for Inbox ui module.
 */
@Keep
class InboxUIHandlerImpl : a_2 {

    /**
     * Returns information of the Inbox UI module.
     *
     * @return module info
     */
    override fun getModuleInfo(): List<v_2> = listOf(v_2("inbox-ui", "3.2.1", false))
}
