package com.albebex.wireless.app_infinite.ui

import android.app.Activity
import android.view.View
import databinding.ToolbarBinding

/** An activity's top bar: the [title], no logo, and a back button that closes the activity. */
fun Activity.bindTopBar(topBar: ToolbarBinding, title: String) {
    topBar.title.text = title
    topBar.logo.visibility = View.GONE
    topBar.backButton.setOnClickListener { finish() }
}
