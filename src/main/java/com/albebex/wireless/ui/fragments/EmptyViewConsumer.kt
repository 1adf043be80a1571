package com.albebex.wireless.ui.fragments

import android.view.View

internal object EmptyViewConsumer : (View) -> Unit {
    // Does nothing with the view.
    override fun invoke(view: View) { }
}
