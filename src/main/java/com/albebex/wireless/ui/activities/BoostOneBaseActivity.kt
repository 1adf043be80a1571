/*
 * Shared base activity that gives subclasses helpers for sign-out cleanup, bottom-bar visibility
 * with a matching content margin, system bar styling, a two-color banner and a divider tinted by
 * scroll position. Sign-out clears the per-account store through AccountDataStore and blanks the
 * fields in AppPreferences, so no state is kept in this class's own fields. Lookups of
 * bottomLayout and frameLayout expect the subclass layout to contain those ids. The resume and
 * pause callbacks forward to the Adobe MobileCore lifecycle calls.
 */
package com.albebex.wireless.ui.activities

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.adobe.marketing.mobile.MobileCore
import com.albebex.wireless.boostone.R
import preferences.AppPreferences
import storage.AccountDataStore

open class BoostOneBaseActivity : AppCompatActivity() {
    protected fun clearUserData(context: Context) {
        //Clear App Preferences and the stored data of the current account
        val appPreferences = AppPreferences(this)
        // Per-account storage is cleared only when an account id is stored, so a null or empty id
        // skips it.
        if (!TextUtils.isEmpty(appPreferences.getCurrentUserAccountID())) {
            AccountDataStore.clear(
                context,
                appPreferences.getCurrentUserAccountID()
            )
        }

        // String fields are reset to empty strings and time fields to 0, rather than being
        // removed.
        appPreferences.setSessionToken("")
        appPreferences.setRefreshToken("")
        appPreferences.setDeviceId("")
        appPreferences.setAccountType("")
        appPreferences.setLastSyncTime("")
        appPreferences.setLastLoginTime(0)
        appPreferences.setExpiryTime(0)
        appPreferences.setUserEmail("")
        appPreferences.setUserPhone("")
        appPreferences.setFirstName("")
        appPreferences.setLastName("")
        appPreferences.setAddress("")
        appPreferences.setUserId("")
        appPreferences.setZipCode("")
        appPreferences.setCity("")
        appPreferences.setCreatedTime(0)
    }

    private fun getStatusBarHeight(): Int {
        var result = 0
        // Looks up the platform's status_bar_height dimension by name; an id of 0 means it was not
        // found, so the height stays 0.
        val resourceId: Int = this.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = this.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    fun setBottomLayoutVisibility(visibility: Int) {
        val bottomLayout = findViewById<ViewGroup>(R.id.bottomLayout)
        if (bottomLayout != null) {
            bottomLayout.visibility = visibility
            val frameLayout = findViewById<FrameLayout>(R.id.frameLayout)
            val marginParams = frameLayout?.layoutParams as ViewGroup.MarginLayoutParams
            // A hidden bar removes the frame's bottom margin, while any other visibility reserves
            // space equal to the status bar height.
            if (visibility == View.GONE) {
                marginParams.bottomMargin = 0
            } else {
                marginParams.bottomMargin = getStatusBarHeight()
            }
            // Assigning layoutParams again makes the view lay out with the new margin.
            frameLayout.layoutParams = marginParams
        }
    }

    fun setTransparentStatusBar() {
        val sdkInt = Build.VERSION.SDK_INT

        val w: Window = this.window
        // The translucent flag is cleared and drawing of bar backgrounds is enabled so that the
        // colors set below take effect.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // On API 23 and up, the light-bar flags request dark icons on the transparent and white
        // bars; older releases get layout-fullscreen instead. Either assignment replaces all
        // earlier systemUiVisibility flags.
        if (sdkInt in Build.VERSION_CODES.M..Int.MAX_VALUE) {
            w.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else {
            w.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        w.statusBarColor = Color.TRANSPARENT

        w.navigationBarColor = Color.WHITE
    }

    fun setDelinquentBannerText(textView: TextView, text: String) {
        val spannableString = SpannableStringBuilder(this.getString(R.string.delinquent_banner_message))
        //Set color for Part1
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.boost_text_light)),
            0, spannableString.length, 0
        )

        // For example, with a 20-character message and text "Pay now", the length becomes 28 and
        // the error span covers 21 to 28, so the added space stays outside it.
        spannableString.append(" $text")
        //Set color for Part 2
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.error)),
            spannableString.length - text.length, spannableString.length, 0
        )

        textView.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    fun setupScrollGreyLine(view: View, greyLine: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activity = this
            // The listener is registered only on API 23 and up, the level that
            // View.setOnScrollChangeListener requires, so on older devices the line keeps its
            // color.
            view.setOnScrollChangeListener { scrolledView, scrollX, scrollY, oldScrollX, oldScrollY ->
                updateScrollGreyLine(greyLine, activity, scrolledView, scrollX, scrollY, oldScrollX, oldScrollY)

            }
        }
    }

    private fun updateScrollGreyLine(
        greyLine: View,
        activity: BoostOneBaseActivity,
        view: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Only scrollY is checked: at the top the line takes the background color, and any other
        // offset turns it light grey.
        if (scrollY == 0) {
            greyLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.boost_background))
        } else {
            greyLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.boost_light_grey))
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume registers the application and starts a MobileCore lifecycle session, and
        // onPause pauses it, which keeps the calls paired across activities.
        MobileCore.setApplication(this.application)
        MobileCore.lifecycleStart(null)
    }

    override fun onPause() {
        super.onPause()
        (MobileCore.lifecyclePause())
    }
}
