package com.albebex.wireless.boostone.ui.screens.maintenance

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import config.RemoteConfigHolder
import databinding.MaintenanceActivityBinding
import extensions.observe
import org.koin.android.ext.android.inject
import util.setupWindow

/**
 * activity displayed when backend is in the maintenance mode
 */
class MaintenanceActivity : AppCompatActivity() {
    /**
     * Koin's inject is lazy, so the holder is resolved on its first use inside onCreate.
     */
    private val remoteConfigLazy by inject<RemoteConfigHolder>()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        val binding = MaintenanceActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both texts are read once at creation and are not refreshed if the config changes later.
        binding.title.text = remoteConfigLazy.remoteConfig.getString("maintenance_title")
        binding.subTitle.text = remoteConfigLazy.remoteConfig.getString("maintenance_description")

        // Shows the maintenance title and description from remote config. It then watches the
        // holder's maintenanceEnabled value with the activity as lifecycle owner and finishes
        // itself on a false value, while true values leave the screen in place.
        remoteConfigLazy.maintenanceEnabled.observe(this) { config ->
            if (!config) finish()
        }
    }
}
