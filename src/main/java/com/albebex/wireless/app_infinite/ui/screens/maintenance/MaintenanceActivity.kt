/*
 * Shows a maintenance screen: it inflates MaintenanceBinding and writes the given title and
 * subtitle strings into that binding's title and subtitle views.
 */
package com.albebex.wireless.app_infinite.ui.screens.maintenance

import androidx.viewbinding.ViewBinding
import base.BaseBindingActivity
import bindings.MaintenanceBinding

class MaintenanceActivity: BaseBindingActivity() {

    override fun createBinding(): ViewBinding {
         return MaintenanceBinding.inflate(layoutInflater)
    }
    override fun bindTitle(binding: ViewBinding, title: String) {
        // The cast requires the MaintenanceBinding made by createBinding; any other ViewBinding
        // throws ClassCastException.
        val binding: MaintenanceBinding = binding as MaintenanceBinding
        binding.title.text = title
    }

    override fun bindSubtitle(binding: ViewBinding, subtitle: String) {
        val binding: MaintenanceBinding = binding as MaintenanceBinding
        binding.subtitle.text = subtitle
    }
}
