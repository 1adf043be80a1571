/*
 * Fills the fragment's content container with one of two inflated layouts, chosen by whether the
 * shared view model reports an Apple device brand. Both branches fill a next-steps text, which
 * starts with buildActivationText, and a troubleshooting text made of bulleted string-array items.
 * The non-Apple branch also sets a brand-dependent step image and help text, and wires three
 * navigation buttons. In both branches the close button navigates to swap and is disabled while
 * the shared use-this-SIM state is loading. Child views are looked up only after inflation, so
 * each branch must inflate before its lookups.
 */
package com.albebex.wireless.boostone.presentation.feature.activation

import analytics.AnalyticsTracker

import base.BaseBindingFragment

import device.DeviceBrand

import screens.TrackingScreen

import spans.CustomTypefaceSpan

import util.HelpTextBuilder
import util.PhoneNumberFormatter

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BulletSpan
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ArrayRes
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings

import com.albebex.wireless.boostone.presentation.NavGraphDirections
import com.albebex.wireless.boostone.presentation.databinding.FragmentEsimActivationInProgressBinding

import com.google.android.material.button.MaterialButton

import org.koin.android.ext.android.inject

class EsimActivationInProgressFragment
    : BaseBindingFragment<FragmentEsimActivationInProgressBinding>(
        FragmentEsimActivationInProgressBinding::inflate
    )
{

    // Koin resolves the AnalyticsTracker on the first access to value, which happens at the start
    // of onBindingCreated.
    private val viewModelLazy : Lazy<AnalyticsTracker> = inject()
    override val shouldShowToolbar: Boolean
        get() = false

    override val trackingScreen = TrackingScreen.ActivationInProgress
    // Runs the whole screen setup, logging one analytics event each time the binding is created.
    override fun onBindingCreated(binding: FragmentEsimActivationInProgressBinding, savedInstanceState: Bundle?) {
        //Analytics
        viewModelLazy.value.logAnalyticsEvent()

        // Determine if this is iPhone/iPad flow or Android flow
        val isAppleDevice = sharedViewModel().getDeviceBrand() == DeviceBrand.APPLE
        val container = binding.contentContainer

        // Inflate the correct layout based on the flow
        if (isAppleDevice) {
            // Apple flow - inflate next steps and troubleshooting texts
            layoutInflater.inflate(2131558550, container)
            // Each required child is fetched from the freshly inflated content. A missing view
            // fails fast with its resource name instead of a later null dereference.
            val nextStepsView = ViewBindings.findChildViewById<TextView>(container, 2131362787)
                ?: throw NullPointerException("Missing required view with ID: " + container.resources.getResourceName(2131362787))
            val troubleshootingView = ViewBindings.findChildViewById<TextView>(container, 2131362788)
                ?: throw NullPointerException("Missing required view with ID: " + container.resources.getResourceName(2131362788))

            // Set next steps body with bullet points
            val nextStepsBody = buildActivationText().append('\n')
            nextStepsBody.appendSimpleBullets(2130903046)
            nextStepsView.text = nextStepsBody

            // Set troubleshooting body with bullet points
            val troubleshootingBody = SpannableStringBuilder()
            troubleshootingBody.appendSimpleBullets(2130903048)
            troubleshootingView.text = troubleshootingBody
        } else {
            // Android flow - inflate everything including SIM setup section and buttons
            layoutInflater.inflate(2131558549, container)

            // Now set up the Android-specific elements since the layout is inflated
            val useThisSimButton = ViewBindings.findChildViewById<MaterialButton>(container, 2131362097)
                ?: throw NullPointerException("Missing required view with ID: " + container.resources.getResourceName(2131362097))
            // Same fail-fast lookup as in the Apple branch; the non-Apple layout must contain all
            // seven views.
            val supportButton = ViewBindings.findChildViewById<MaterialButton>(container, 2131362158)
                ?: throw NullPointerException("Missing required view with ID: " + container.resources.getResourceName(2131362158))
            val secondActivationStepView = ViewBindings.findChildViewById<ImageView>(container, 2131362358)
                ?: throw NullPointerException("Missing required view with ID: " + container.resources.getResourceName(2131362358))
            val setupEsimButton = ViewBindings.findChildViewById<MaterialButton>(container, 2131362552)
                ?: throw NullPointerException("Missing required view with ID: " + container.resources.getResourceName(2131362552))
            val nextStepsView = ViewBindings.findChildViewById<TextView>(container, 2131362787)
                ?: throw NullPointerException("Missing required view with ID: " + container.resources.getResourceName(2131362787))
            val troubleshootingView = ViewBindings.findChildViewById<TextView>(container, 2131362788)
                ?: throw NullPointerException("Missing required view with ID: " + container.resources.getResourceName(2131362788))
            val helpTextView = ViewBindings.findChildViewById<TextView>(container, 2131362789)
                ?: throw NullPointerException("Missing required view with ID: " + container.resources.getResourceName(2131362789))

            // Set second activation step image based on device type
            val secondStepImage = if (sharedViewModel().getDeviceBrand() == DeviceBrand.SAMSUNG) {
                2131231216
            } else {
                2131231217
            }
            secondActivationStepView.setImageResource(secondStepImage)

            // Set next steps body with bullet points
            val nextStepsBody = buildActivationText().apply {
                // Two newlines sized at 4 dp act as a small vertical gap instead of a full blank
                // line. The spans are set after both appendLine calls so their ranges cover the
                // newline characters. With length 10 before the gap, the big span covers 11..12
                // and the small span covers 10..12.
                val gapSpanSmall = AbsoluteSizeSpan(4, true)
                val gapSmallStart = length
                appendLine()
                val gapSpanBig = AbsoluteSizeSpan(4, true)
                val gapBigStart = length
                appendLine()
                // With INCLUSIVE_EXCLUSIVE the span's end does not grow, so bullet text appended
                // afterwards keeps its normal size.
                setSpan(gapSpanBig, gapBigStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(gapSpanSmall, gapSmallStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                appendBulletList(2130903045)
            }
            nextStepsView.text = nextStepsBody

            // Set troubleshooting body with bullet points
            val troubleshootingBody = SpannableStringBuilder().apply {
                appendBulletList(2130903047)
            }
            troubleshootingView.text = troubleshootingBody

            helpTextView.text = HelpTextBuilder.build(this)

            setupEsimButton.setOnClickListener {
                navigate(NavGraphDirections.actionToSetupEsimFlow())
            }

            // Button label shows the masked number of the SIM in use
            val number = appConfig().getPhoneNumber()
            useThisSimButton.text = getString(2132017491, PhoneNumberFormatter.format(number, true))
            useThisSimButton.setOnClickListener {
                navigate(NavGraphDirections.actionToUseThisSim(number))
            }

            supportButton.setOnClickListener {
                navigate(NavGraphDirections.actionToSupport())
            }
        }

        // Wired in both flows, after the branch-specific setup.
        binding.closeButton.setOnClickListener {
            navigate(NavGraphDirections.actionToSwap())
        }

        val useThisSimFlow = sharedViewModel().useThisSimState
        // Collection is tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        // The close button is enabled exactly when the state is not loading.
        collectFlow(useThisSimFlow, viewLifecycleOwner) { state ->
            binding.closeButton.isEnabled = !state.isLoading
        }
    }

    // Builds the intro block: a plain heading string followed by two paragraphs in the loaded
    // font, separated by blank lines.
    private fun buildActivationText() = SpannableStringBuilder().apply {
        val context = requireContext()
        val typeface = Typeface.create(ResourcesCompat.getFont(context, 2131296260), Typeface.NORMAL)
        var number = sharedViewModel().getActivationNumber()
        // Fall back to a placeholder text when no number is known
        if (number.isBlank()) {
            number = getString(2132017650)
        }
        append(getString(2132018627))
        append("\n\n")
        // The number is substituted into the format string, and the whole resulting paragraph gets
        // the custom typeface span.
        append(getString(2132018625, number), CustomTypefaceSpan(typeface!!, 0), 0)
        append("\n\n")
        append(getString(2132017232), CustomTypefaceSpan(typeface, 0), 0)
    }

    // Appends each array item with a bullet span and places the same 4 dp double-newline gap
    // between items, but not after the last one. An empty array appends nothing, since lastIndex
    // is then -1, and a single item gets no gap.
    private fun SpannableStringBuilder.appendBulletList(@ArrayRes array: Int) {
        val bulletGapWidth = resources.getDimensionPixelOffset(2131165402)
        val items = resources.getStringArray(array)
        val lastIndex = items.size - 1
        for ((i, item) in items.withIndex()) {
            append(item, BulletSpan(bulletGapWidth), 0)
            if (i != lastIndex) {
                val gapSpanSmall = AbsoluteSizeSpan(4, true)
                val gapSmallStart = length
                appendLine()
                val gapSpanBig = AbsoluteSizeSpan(4, true)
                val gapBigStart = length
                appendLine()
                setSpan(gapSpanBig, gapBigStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(gapSpanSmall, gapSmallStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }

    // Simpler variant for the Apple flow that puts one ordinary newline between items and no gap
    // spans; an empty array appends nothing.
    private fun SpannableStringBuilder.appendSimpleBullets(@ArrayRes array: Int) {
        val bulletGapWidth = resources.getDimensionPixelOffset(2131165402)
        val items = resources.getStringArray(array)
        for ((i, item) in items.withIndex()) {
            if (i != 0) {
                append('\n')
            }
            append(item, BulletSpan(bulletGapWidth), 0)
        }
    }
}
