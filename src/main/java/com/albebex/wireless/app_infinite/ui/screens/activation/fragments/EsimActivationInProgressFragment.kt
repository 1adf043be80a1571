/*
 * Fills the eSIM in-progress screen. It starts the injected ActivationMonitor, then inflates one
 * of two layouts into the content container depending on whether the view model reports an eSIM
 * transfer. It looks up that layout's views by id and fills them with text built from string
 * arrays as bulleted spans. Only the non-transfer branch wires the support, help and secondary
 * buttons. Both branches wire the action button and a refresh observer that starts or stops an
 * animated drawable on the reload image.
 */
package com.albebex.wireless.app_infinite.ui.screens.activation.fragments

import activationbase.ActivationBaseFragment

import activationstate.supportContactText

import android.graphics.Typeface
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ArrayRes

import bindinglookup.ViewLookup

import com.albebex.wireless.app_infinite.ui.appendNewLine
import com.google.android.material.button.MaterialButton

import databinding.FragmentEsimActivationInProgressBinding

import device.DeviceType

import fonts.FontLoader

import formatting.formatPhoneNumber

import org.koin.android.ext.android.inject

import screens.ScreenName

import spans.CustomTypefaceSpan

import support.ActivationMonitor
import support.SupportInfoProvider

class EsimActivationInProgressFragment :
    ActivationBaseFragment<FragmentEsimActivationInProgressBinding>(FragmentEsimActivationInProgressBinding::inflate) {

    companion object {
        const val defaultIndex = 0
    }

    val supportInfo: SupportInfoProvider by inject()
    val activationMonitor: ActivationMonitor by inject()

    override val screen: ScreenName = ScreenName.ActivationInProgress

    override fun shouldShowBackButton(): Boolean = false

    override fun onViewBound(binding: FragmentEsimActivationInProgressBinding, savedInstanceState: Bundle?) {
        // This start call runs on every view bind, and nothing in this class stops the monitor.
        activationMonitor.start()
        val container = binding.contentContainer
        if (viewModel().isEsimTransfer()) {
            // With the container passed as root and no attach flag, the inflated views are added
            // to the container, so the id lookups below search the container's children.
            layoutInflater.inflate(2131558545, container)
            // Each lookup throws NullPointerException with the resource name if the view is
            // missing, so the layout and these ids must stay in sync.
            val txtTitle = ViewLookup.findChildViewById(2131362723, container) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + container.resources.getResourceName(2131362723))
            val txtList = ViewLookup.findChildViewById(2131362724, container) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + container.resources.getResourceName(2131362724))

            // The title holds the description, one '\n', then the bullet lines from the array.
            txtTitle.text = buildDescription().append('\n').apply {
                appendBulletLines(2130903045)
            }
            txtList.text = SpannableStringBuilder().apply {
                appendBulletLines(2130903047)
            }
        } else {
            layoutInflater.inflate(2131558544, container)
            val supportButton = ViewLookup.findChildViewById(2131362072, container) as MaterialButton?
                ?: throw NullPointerException("Missing required view with ID: " + container.resources.getResourceName(2131362072))
            val secondaryButton = ViewLookup.findChildViewById(2131362121, container) as MaterialButton?
                ?: throw NullPointerException("Missing required view with ID: " + container.resources.getResourceName(2131362121))
            val btnReloadQr = ViewLookup.findChildViewById(2131362303, container) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + container.resources.getResourceName(2131362303))
            val helpButton = ViewLookup.findChildViewById(2131362496, container) as MaterialButton?
                ?: throw NullPointerException("Missing required view with ID: " + container.resources.getResourceName(2131362496))
            val txtTitle = ViewLookup.findChildViewById(2131362723, container) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + container.resources.getResourceName(2131362723))
            val txtList = ViewLookup.findChildViewById(2131362724, container) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + container.resources.getResourceName(2131362724))
            val txtCsr = ViewLookup.findChildViewById(2131362725, container) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + container.resources.getResourceName(2131362725))

            // Samsung devices get one image on the reload button; every other device type gets the
            // other.
            btnReloadQr.setImageResource(if (viewModel().deviceType() == DeviceType.SAMSUNG) 2131231240 else 2131231242)

            // This branch separates the description from the bullets with appendNewLine and uses
            // appendBulletItems. The transfer branch uses '\n' and appendBulletLines instead.
            txtTitle.text = buildDescription().apply {
                appendNewLine()
                appendBulletItems(2130903044)
            }
            txtList.text = SpannableStringBuilder().apply {
                appendBulletItems(2130903046)
            }
            // supportContactText is given this fragment and builds the customer-service text.
            txtCsr.text = supportContactText(this)

            helpButton.setOnClickListener {
                activationActivity().onEsimChatWithSalesClicked()
            }

            val phone = supportInfo.supportPhoneNumber()
            // The button label shows the formatted number, while the raw phone value goes to the
            // call handler.
            supportButton.text = getString(2132017554, formatPhoneNumber(phone, true))
            supportButton.setOnClickListener {
                activationActivity().onEsimCallCsrClicked(phone)
            }

            secondaryButton.setOnClickListener {
                onSecondAction()
            }
        }

        binding.actionButton.setOnClickListener {
            onFirstAction()
        }

        // The reload image is looked up again on each emission and may be null. Only an Animatable
        // drawable is started or stopped; any other drawable is left unchanged.
        viewModel().isRefreshing.observe(viewLifecycleOwner) { refreshing ->
            val drawable = binding.contentContainer.findViewById<ImageView>(2131362303)?.drawable
            if (drawable is Animatable) {
                if (refreshing) drawable.start() else drawable.stop()
            }
        }
    }

    /**
     * Each array string gets its own BulletSpan, indented by the dimension's pixel offset, and a
     * separator is added only between items. For example, three items give item, newline, item,
     * newline, item. An empty array appends nothing.
     */
    fun SpannableStringBuilder.appendBulletItems(@ArrayRes arrayRes: Int) {
        val bulletMargin = resources.getDimensionPixelOffset(2131165475)
        val items = resources.getStringArray(arrayRes)
        items.forEachIndexed { index, s ->
            append(s, BulletSpan(bulletMargin), 0)
            if (index != items.size - 1) {
                appendNewLine()
            }
        }
    }

    /**
     * Gives the same bullets, but puts appendLine before every item except the first. For example,
     * two items give item, line break, item.
     */
    fun SpannableStringBuilder.appendBulletLines(@ArrayRes arrayRes: Int) {
        val bulletMargin = resources.getDimensionPixelOffset(2131165475)
        resources.getStringArray(arrayRes).forEachIndexed { index, s ->
            if (index != 0) {
                appendLine()
            }
            append(s, BulletSpan(bulletMargin), 0)
        }
    }

    /**
     * Builds three paragraphs separated by blank lines. The second and third get the loaded font
     * through separate CustomTypefaceSpan objects, because Android moves one span object rather
     * than applying it twice. A blank phone number is replaced by a fallback string.
     */
    fun buildDescription(): SpannableStringBuilder {
        val typefaceBold = Typeface.create(FontLoader.getFont(requireContext(), 2131296271), Typeface.NORMAL)
        val phoneNumberA = viewModel().phoneNumber().let { if (it.isBlank()) getString(2132017630) else it }
        return SpannableStringBuilder().apply {
            append(getString(2132017972))
            append("\n\n")
            append(getString(2132017967, phoneNumberA), CustomTypefaceSpan(typefaceBold!!), 0)
            append("\n\n")
            append(getString(2132017481), CustomTypefaceSpan(typefaceBold), 0)
        }
    }
}
