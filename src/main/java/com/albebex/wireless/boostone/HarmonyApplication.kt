/*
 * Sets up the app: before `super.onCreate()` runs, `onCreate` adds three dependency modules to the
 * inherited `modules` list and registers the crop destination. It also overrides hooks that supply
 * the core component, a tab map and three notification channels.
 */
package com.albebex.wireless.boostone

import base.BaseApplication

import notifications.NotificationChannelInfo

import di.AppModule

import L0.L_2
import L0.w_2

import core.CoreComponent
import core.CoreModule

import features.FeatureModule


class HarmonyApplication : BaseApplication() {

    override fun createComponent() = CoreComponent()

    override fun onCreate() {
        modules.add(AppModule.module)
        modules.add(CoreModule.module)
        modules.add(FeatureModule.module)
        // the shared take-photo screen's preview of a photo is the program's crop screen
        navigation.NavigationRegistry.register(destinations.AppDestinations(R.id.cropPhotoFragment))
        // Called last, so the added modules and the registered destination are already in place
        // when the base class's `onCreate` runs.
        super.onCreate()
    }

    /**
     * Maps five fragment destination ids, each paired with an `L_2` value, into the argument given
     * to `w_2`.
     */
    override fun createTabs() = w_2(
        mapOf(
            *arrayOf(
                R.id.myAccountFragment to L_2.f,
                R.id.usageDetailsFragment to L_2.g,
                R.id.boostCoinFragment to L_2.h,
                R.id.notificationsFragment to L_2.i,
                R.id.settingsFragment to L_2.j,
            ),
        ),
    )

    /**
     * Channel ids are fixed literals, while names and descriptions come from string resources and
     * so follow the device locale.
     */
    override fun createNotificationChannels() = listOf(
        NotificationChannelInfo(
            "transactional_channel_id",
            getString(R.string.transactional_channel_name),
            getString(R.string.transactional_channel_description),
        ),
        NotificationChannelInfo(
            "marketing_channel_id",
            getString(R.string.marketing_channel_name),
            getString(R.string.marketing_channel_description),
        ),
        NotificationChannelInfo(
            "asapp_chat",
            getString(R.string.notification_channel_name),
            getString(R.string.notification_channel_description),
        )
    )
}
