/*
 * Reaches the application's component from any Context.
 */
package splash

import android.content.Context
import base.BaseApplication
import core.CoreComponent

/**
 * Throws if the application isn't a BaseApplication.
 */
val Context.appComponent: CoreComponent
    get() = (applicationContext as BaseApplication).component
