/*
 * A full-screen overlay that starts hidden and shows one of three states: login needed, connection
 * error or call in progress. Each state has its own image, title, action label and metric events.
 * Each public display method sets currentViewType and then calls the shared private display
 * routine, which fills the views from that enum entry and rebinds the action button. Call
 * initialize with a MetricsManager before display or hide, because both use the lateinit manager
 * to start or end a duration metric. The button's loading state is switched separately by the
 * progress-bar methods.
 */
package com.dradalin.chatsdk.views.chat

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.churros.isPresent
import com.dradalin.chatsdk.components.style.ComponentStyleProperty
import com.dradalin.chatsdk.databinding.AsappFullScreenBinding
import com.dradalin.chatsdk.metrics.CountEvent
import com.dradalin.chatsdk.metrics.DurationEvent
import com.dradalin.chatsdk.metrics.MetricsManager
import com.dradalin.chatsdk.utils.getPrimaryColor
import com.dradalin.chatsdk.utils.getChatBackground
import com.dradalin.chatsdk.utils.setTextAppearance
import com.dradalin.chatsdk.utils.getTextStyles
import com.dradalin.chatsdk.views.cui.ASAPPButton
import com.dradalin.chatsdk.views.cui.ASAPPTextView

class FullScreenView : ConstraintLayout {
    /**
     * This is lateinit, so the first display call, or hide while visible, throws if initialize has
     * not been called.
     */
    private lateinit var sdkMetricsManager: MetricsManager

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The binding is inflated and attached to this layout during construction, before the init
     * block reads its children.
     */
    val binding: AsappFullScreenBinding = AsappFullScreenBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The button and progress bar are looked up inside the included action container, not directly
     * in the binding.
     */
    val actionButton: ASAPPButton = binding.actionContainer.root.findViewById(R.id.button)
    val actionProgressBar: ProgressBar = binding.actionContainer.root.findViewById(R.id.progressBar)

    /**
     * The current type picks the resources and metrics, including which duration hide ends.
     */
    private var currentViewType = ViewType.CONNECTION_ERROR

    init {
        // The view starts hidden so that the first display call starts the visibility duration.
        isVisible = false
        binding.fullScreenContainer.background = context.getChatBackground()
        binding.image.setColorFilter(context.getPrimaryColor())

        binding.title.apply {
            setTextAppearance(context.getTextStyles().header2)
            // Passing the current typeface keeps the font family from the header style while
            // making it bold.
            setTypeface(typeface, Typeface.BOLD)
        }

        binding.body.setTextAppearance(context.getTextStyles().body)
        actionButton.onViewStyleUpdated()
    }

    private fun display(bodyString: String?, onClickListener: OnClickListener) {
        // The duration starts only on the change from hidden to visible. Calling display again
        // while visible swaps the content without starting a new duration, so hide ends the metric
        // of whichever type is current at that time.
        if (!isVisible) {
            sdkMetricsManager.startDuration(currentViewType.visibilityMetric)
        }
        binding.image.setImageResource(currentViewType.imageResId)
        binding.title.apply {
            context.getString(currentViewType.titleResId).also {
                text = it
                contentDescription = it
            }
        }

        // Only displayCallInProgress passes a body. The other types pass null, which hides the
        // body view.
        if (bodyString != null) {
            binding.body.apply {
                isPresent = true
                text = bodyString
                contentDescription = bodyString
            }
        } else {
            binding.body.isPresent = false
        }

        // This clears any loading state left from an earlier click before the button is rebound.
        hideProgressBarDisplayButton()
        actionButton.text = actionButton.context.getString(currentViewType.actionResId)
        // The button is initialised again on every display so it uses the new listener. The lambda
        // reads currentViewType when it is clicked, so the counted metric belongs to the type
        // shown then.
        actionButton.init(
            ComponentStyleProperty.ButtonType.SECONDARY,
            null,
            binding.actionContainer.root,
            actionProgressBar
        ) {
            onClickListener.onClick(actionButton)
            sdkMetricsManager.count(currentViewType.buttonMetric)
        }

        isVisible = true
    }

    fun displayButtonProgressBar() {
        actionButton.setIsLoading(true)
    }

    fun displayCallInProgress(bodyString: String, onClickListener: OnClickListener) {
        currentViewType = ViewType.CALL_IN_PROGRESS
        display(bodyString, onClickListener)
    }

    fun displayConnectionError(onClickListener: OnClickListener) {
        currentViewType = ViewType.CONNECTION_ERROR
        display(null, onClickListener)
    }

    fun displayLoginNeeded(onClickListener: OnClickListener) {
        currentViewType = ViewType.LOGIN_NEEDED
        display(null, onClickListener)
    }

    fun hide() {
        // This ends the duration only if display started one. Hiding an already hidden view
        // records nothing.
        if (isVisible) {
            sdkMetricsManager.endDuration(currentViewType.visibilityMetric)
        }
        isVisible = false
    }

    fun hideProgressBarDisplayButton() {
        actionButton.setIsLoading(false)
    }

    fun initialize(metricsManager: MetricsManager) {
        sdkMetricsManager = metricsManager
    }

    /**
     * The result is true only when the login-needed type is current and this view's isPresent is
     * also true.
     */
    fun isDisplayingLoginNeededError(): Boolean =
        currentViewType == ViewType.LOGIN_NEEDED && isPresent

    /**
     * Each entry holds the image, title, action text and the duration and click metrics for one
     * overlay state.
     */
    enum class ViewType(
        val imageResId: Int,
        val titleResId: Int,
        val actionResId: Int,
        val visibilityMetric: DurationEvent,
        val buttonMetric: CountEvent
    ) {
        LOGIN_NEEDED(
            imageResId = R.drawable.asapp_user_user_standing,
            titleResId = R.string.asapp_login_needed_title,
            actionResId = R.string.asapp_login_needed_action,
            visibilityMetric = DurationEvent.FULLSCREEN_PAGE_LOGIN,
            buttonMetric = CountEvent.FULLSCREEN_PAGE_LOGIN_BUTTON
        ),
        CONNECTION_ERROR(
            imageResId = R.drawable.asapp_network_alert,
            titleResId = R.string.asapp_connection_error_title,
            actionResId = R.string.asapp_connection_error_action,
            visibilityMetric = DurationEvent.FULLSCREEN_PAGE_CONNECTION_ERROR,
            buttonMetric = CountEvent.FULLSCREEN_PAGE_CONNECTION_ERROR_BUTTON
        ),
        CALL_IN_PROGRESS(
            imageResId = R.drawable.asapp_ic_call_in_progress,
            titleResId = R.string.asapp_call_in_progress_title,
            actionResId = R.string.asapp_call_in_progress_action,
            visibilityMetric = DurationEvent.FULLSCREEN_PAGE_CALL_IN_PROGRESS,
            buttonMetric = CountEvent.FULLSCREEN_PAGE_CALL_IN_PROGRESS_BUTTON
        )
    }
}
