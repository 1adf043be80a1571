/*
 * Supplies the layout-specific pieces that the base feedback activity asks for: the inflated
 * binding, the web view inside it and the top bar title.
 */
package com.albebex.wireless.app_infinite.ui.screens.qualtricsfeedback

import android.webkit.WebView

import androidx.viewbinding.ViewBinding

import com.albebex.wireless.app_infinite.R
import com.albebex.wireless.app_infinite.ui.bindTopBar

import databinding.ActivityQualtricsFeedbackBinding

import feedback.BaseFeedbackActivity

class QualtricsFeedbackActivity : BaseFeedbackActivity() {

    /**
     * The cast assumes that createBinding produced an ActivityQualtricsFeedbackBinding; any other
     * binding would throw ClassCastException here and in setupTopBar.
     */
    override fun getFeedbackWebView(binding: ViewBinding): WebView =
        (binding as ActivityQualtricsFeedbackBinding).wvFeedback


    override fun createBinding(): ViewBinding {
        val layoutInflater = layoutInflater

        return ActivityQualtricsFeedbackBinding.inflate(layoutInflater)
    }



    override fun setupTopBar() {
        val topLayout = (binding as ActivityQualtricsFeedbackBinding).topBarLayout
        val string = getString(R.string.title_feedback_all)

        bindTopBar(
            topLayout,
            title = string,
        )
    }
}
