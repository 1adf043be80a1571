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

/** A home-graph screen's header: the destination's label as its title, and a back button that goes up. */
fun setupTopBar(fragment: androidx.fragment.app.Fragment, header: databinding.MyBillHeaderBinding) {
    val navController = androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
    header.title.text = navController.currentDestination?.label
    header.backButton.setOnClickListener { navController.navigateUp() }
}
