// Stand-in for the ASAPP chat SDK (not served by any registry): its view helpers.
package com.dradalin.chatsdk.churros

import android.view.View

/** Whether the view takes part in the layout (visible, else gone). */
var View.isPresent: Boolean
    get() = visibility != View.GONE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }
