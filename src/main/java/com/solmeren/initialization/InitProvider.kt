/*
 * A content provider that serves no data and is used as a startup hook. When attached, it checks
 * its authority. In onCreate it stores the context in the companion and calls
 * InitRunner.initialize with a config built around a single-thread executor. Every query, insert,
 * delete and update call is a no-op.
 */
package com.solmeren.initialization

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri
import android.util.Log
import initconfig.InitConfig
import initconfig.InitConfigBuilder
import initconfig.InitConfigProvider
import initrunner.InitRunner
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

open class InitProvider : ContentProvider(), InitConfigProvider {

    override fun attachInfo(context: Context, info: ProviderInfo?) {
        if (info == null) {
            throw NullPointerException("InitProvider ProviderInfo cannot be null.")
        }
        // Matching this literal means the manifest authority was not replaced by the
        // applicationId, so startup fails fast.
        if ("com.solmeren.initialization.jsminitprovider" == info.authority) {
            throw IllegalStateException("Incorrect provider authority in manifest. Most likely due to a " + "missing applicationId variable in application's build.gradle.")
        }
        Log.i("JSMProvAuthority",info.authority)
        super.attachInfo(context, info)
    }

    override fun onCreate(): Boolean {
        // appContext is stored before InitRunner.initialize runs.
        appContext = context
        val builder = InitConfigBuilder()
        // A one-thread pool runs submitted tasks one at a time, in submission order.
        val executor: ExecutorService = Executors.newFixedThreadPool(1)
        builder.setExecutor(executor)
        InitRunner.initialize(context, InitConfig(builder))
        // Returning true reports that the provider loaded.
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?,
                       selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    /**
     * delete and update always report zero affected rows.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?,
                        selectionArgs: Array<String>?): Int {
        return 0
    }

    companion object {

        @JvmField
        var appContext: Context? = null
    }
}
