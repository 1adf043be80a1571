/*
 * Shows the details of an order for a subscription. onViewCreated needs a non-empty subscriptionId
 * argument and otherwise closes the screen. With it, the method finds every required view, throws
 * with the first missing id, and builds a FragmentOrderDetailsBinding from them. It then collects
 * the repository's order-details flow for the view lifecycle into an OrderDetailsRenderer that
 * holds the fragment and that binding. bindRow, populateItems and bindTotals fill a status row,
 * the line items and the price summary from an OrderDetails. In the last two, whether
 * details.shipment is present chooses between shipment-based rows and totals and item-based ones.
 */
package com.albebex.wireless.boostone.ui.screens.orderdetails

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.boostone.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import common.RequestPolicies
import common.TextFormats
import databinding.FragmentOrderDetailsBinding
import databinding.OrderLineItemBinding
import databinding.OrderStatusBinding
import databinding.OrderSummaryBinding
import databinding.PaymentBinding
import databinding.ProgressIndicatorBinding
import databinding.TopBarBinding
import extensions.UiExtensions
import flows.collectWithLifecycle
import injection.ViewModelLoader
import ordering.OrderDetailsProviders
import ordering.OrderDetailsRenderer
import ordering.OrderDetailsViewModel
import ordering.OrderFormatter
import orders.OrderDetails
import orders.OrderProduct

class OrderDetailsFragment : Fragment(R.layout.fragment_order_details) {
    /**
     * NONE mode skips locking; first access happens in onViewCreated on the main thread.
     */
    val viewModel =
        lazy(LazyThreadSafetyMode.NONE, ViewModelLoader(16, this, OrderDetailsProviders(this, 1)))

    val lazyDependency =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, OrderDetailsProviders(this, 0))

    /**
     * Set again on every onViewCreated that has a subscriptionId; it is true only for a fresh
     * creation whose arguments ask for it.
     */
    var scrollToShipments: Boolean = false

    companion object {
        /**
         * Fills one status row: the title, five progress step colors, the subtitle and the footer.
         * currentStep is 0-based and the steps up to it inclusive are colored as active. The
         * footer is hidden unless visible is true.
         */
        fun bindRow(
            fragment: OrderDetailsFragment,
            binding: OrderStatusBinding,
            titleRes: Int,
            currentStep: Int,
            activeColorRes: Int,
            subtitleText: String? = null,
            visible: Boolean = false,
        ) {
            binding.title.setText(titleRes)
            val progress = binding.progress
            val firstStep = progress.stepOne as View
            // 8 is View.GONE, so the first step shows only at step 0. It is still colored by the
            // loop below when hidden.
            firstStep.visibility = if (currentStep == 0) 0 else 8

            val views =
                arrayOf(
                    firstStep,
                    progress.stepTwo as View,
                    progress.stepThree,
                    progress.stepFour as View,
                    progress.stepFive as View,
                )
            var index = 0
            var count = 0
            // index and count always move together, so step k (0-based) gets activeColorRes when k
            // <= currentStep, otherwise a fixed color. With currentStep = 2, steps one to three
            // are active and four and five are not. A negative currentStep leaves all five
            // inactive, and 4 or more makes all active.
            while (index < 5) {
                val view = views[index]
                val next = count + 1

                val resources = fragment.resources
                val colorRes = if (count <= currentStep) activeColorRes else 2131100521
                val context = fragment.context
                // context is null once the fragment is detached; the theme is then passed as null,
                // which getColor(int, Theme) accepts.
                view.setBackgroundColor(resources.getColor(colorRes, context?.theme))
                index++
                count = next
            }
            com.albebex.wireless.boostone.presentation.util.ViewUtils.setTextOrGone(binding.subtitle, subtitleText)
            binding.footer.visibility = if (visible) 0 else 8
        }
    }

    /**
     * Builds one line-item row per shipment item when the order has a shipment, otherwise one row
     * per order item; the two lists are never mixed.
     */
    fun populateItems(
        summary: OrderSummaryBinding,
        details: OrderDetails,
    ) {
        val shipment = details.shipment
        val container = summary.lineItems as LinearLayout
        // Starts from an empty container, so each call rebuilds the rows from details instead of
        // adding to earlier ones.
        container.removeAllViews()

        if (shipment != null) {
            for (shipmentItem in shipment.items) {
                val row = OrderLineItemBinding.inflate(this.layoutInflater, container)
                val name = shipmentItem.name
                // A missing name shows "-" instead of going through the formatter.
                val s =
                    if (name != null) {
                        UiExtensions.nameFormatter.format(
                            " ",
                            name,
                        )
                    } else {
                        "-"
                    }
                (row.name as TextView).text = s

                val dates = row.dates as TextView
                // Ship and delivery dates are joined with " - " before range formatting.
                val timeRange = UiExtensions.joinNotNull(" - ", shipmentItem.shipDate, shipmentItem.deliveryDate)
                com.albebex.wireless.boostone.presentation.util.ViewUtils.setTextOrGone(dates, TextFormats.formatDateRange(timeRange))
                val price = shipmentItem.price
                // A null price shows "-" instead of a formatted amount.
                val s2 =
                    if (price != null) {
                        OrderFormatter.formatPrice(price)
                    } else {
                        "-"
                    }
                (row.price as TextView).text = s2
            }
            // Stops here so order items are not listed in addition to shipment items.
            return
        }
        for (orderItem in details.items) {
            val row = OrderLineItemBinding.inflate(this.layoutInflater, container)
            // Only the first product of each order item is used. An item with no products gets a
            // name formatted from "" and a price of 0.0.
            val firstItem = (orderItem.products.firstOrNull() as OrderProduct?)

            val text2 = UiExtensions.nameFormatter.format(" ", firstItem?.name ?: "")
            (row.name as TextView).text = text2
            com.albebex.wireless.boostone.presentation.util.ViewUtils.setTextOrGone(row.dates as TextView, OrderFormatter.formatItemDates(orderItem))
            val price = orderItem.products.firstOrNull() as OrderProduct?
            (row.price as TextView).text = OrderFormatter.formatPrice(price?.price ?: 0.0)
        }
    }

    /**
     * Fills the price summary. With a shipment, it shows credit and adjustment as negative amounts
     * and totals from the shipment. Without one, it shows the discount and totals from the order.
     * Each label follows the visibility of its value view.
     */
    fun bindTotals(
        summary: OrderSummaryBinding,
        details: OrderDetails,
    ) {
        val shipment = details.shipment
        val discountValue = summary.discountValue as TextView
        val subtotal = details.subtotal

        // s is null whenever there is a shipment.
        val s =
            if (shipment != null) {
                null
            } else {
                val discount = details.discount
                // Without a shipment, a positive discount is formatted; a null, zero or negative
                // one shows a fixed string instead. For example, 5.5 is formatted and 0 gives the
                // fixed string.
                if (discount != null &&
                    discount.toDouble() > 0.0
                ) {
                    OrderFormatter.formatPrice(discount.toDouble())
                } else {
                    getString(
                        2132017750,
                    )
                }
            }
        com.albebex.wireless.boostone.presentation.util.ViewUtils.setTextOrGone(discountValue, s)
        val discountLabel = summary.discountLabel as TextView
        val visibility = discountValue.getVisibility()
        // The label is shown only when its value is VISIBLE; GONE and INVISIBLE both hide it.
        discountLabel.setVisibility(if (visibility != 0) 8 else 0)

        // The shipment subtotal takes precedence over the order subtotal; a null value shows "-".
        val amountText = if (shipment != null) {
            shipment.subtotal
        } else {
            subtotal
        }
        val subtotalValue = summary.subtotalValue as TextView
        val s2 = if (amountText != null) {
            OrderFormatter.formatPrice(amountText)
        } else {
            "-"
        }

        subtotalValue.setText(s2)
        val totalValue = summary.totalValue as TextView
        val totalLabel = summary.totalLabel as TextView
        val adjustmentValue = summary.adjustmentValue as TextView
        val creditValue = summary.creditValue as TextView
        if (shipment != null) {
            // Credit always shows as a negative amount; a credit of 10.0 becomes "-" followed by
            // formatPrice(10.0).
            val resText = "-".plus(OrderFormatter.formatPrice(shipment.credit))
            com.albebex.wireless.boostone.presentation.util.ViewUtils.setTextOrGone(creditValue, resText)
            // The adjustment is the order subtotal shown as negative, or a bare "-" when the
            // subtotal is null.
            val adjustmentText = if (subtotal != null) {
                "-".plus(OrderFormatter.formatPrice(subtotal))
            } else {
                "-"
            }

            com.albebex.wireless.boostone.presentation.util.ViewUtils.setTextOrGone(adjustmentValue, adjustmentText)
            // The total label differs between the shipment and order cases, and so does the source
            // of the total.
            totalLabel.setText(2132018266)
            val total = shipment.total

            totalValue.setText(if (total != null) OrderFormatter.formatPrice(total) else "-")
        } else {
            // Without a shipment, credit and adjustment are hidden, and their labels follow below.
            creditValue.setVisibility(8)
            adjustmentValue.setVisibility(8)
            totalLabel.setText(2132018402)
            val total = details.total
            totalValue.setText(if (total != null) OrderFormatter.formatPrice(total) else "-")
        }
        val creditLabel = summary.creditLabel as TextView

        // Credit and adjustment labels are synced only after both branches have set their values,
        // so they match whichever branch ran.
        val visibility2 = creditValue.getVisibility()
        creditLabel.setVisibility(if (visibility2 != 0) 8 else 0)
        val adjustmentLabel = summary.adjustmentLabel as TextView

        val visibility3 = adjustmentValue.getVisibility()

        adjustmentLabel.setVisibility(if (visibility3 != 0) 8 else 0)

        val shipmentSection = summary.shipmentSection
        val visibility4 = if (shipment != null) 0 else 8
        // The whole shipment section shows only when a shipment exists.
        shipmentSection.setVisibility(visibility4)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // A null or empty subscriptionId skips all view setup and closes the screen below.
        val subscriptionId = arguments?.getString("subscriptionId")
        if (subscriptionId != null && subscriptionId.length != 0) {
            val arguments = arguments
            // The flag is only honored on a fresh creation, so after state restore it stays false
            // even if the argument is set.
            this.scrollToShipments =
                savedInstanceState == null && arguments != null && arguments.getBoolean("scroll_to_shipments")
            // Id of the view being looked up, reported if it is missing
            var missingId = R.id.bucket_data
            view.findViewById<TextView>(R.id.bucket_data)?.let { bucketData ->
                missingId = R.id.bucket_title
                view.findViewById<TextView>(R.id.bucket_title)?.let { bucketTitle ->
                    missingId = R.id.button_hotspot_profile
                    view.findViewById<MaterialButton>(R.id.button_hotspot_profile)?.let { hotspotButton ->
                        missingId = R.id.hotspot_info
                        // Some views, such as this one and the password, SSID value, order data
                        // label and delivered date views, are only checked for presence. They are
                        // not passed into the binding.
                        view.findViewById<TextView>(R.id.hotspot_info)?.let {
                            missingId = R.id.hotspot_profile_details
                            view.findViewById<View>(R.id.hotspot_profile_details)?.let { hotspotProfileDetails ->
                                val priceSummary = OrderSummaryBinding.bind(hotspotProfileDetails)
                                missingId = R.id.hotspot_profile_name
                                view.findViewById<TextView>(R.id.hotspot_profile_name)?.let { profileName ->
                                    missingId = R.id.hotspot_profile_password
                                    view.findViewById<TextView>(R.id.hotspot_profile_password)?.let {
                                        missingId = R.id.hotspot_profile_scroll
                                        view.findViewById<ScrollView>(R.id.hotspot_profile_scroll)?.let { scrollView ->
                                            missingId = R.id.hotspot_ssid_label
                                            view.findViewById<TextView>(R.id.hotspot_ssid_label)?.let { hotspotSsidLabelView ->
                                                missingId = R.id.hotspot_ssid_value
                                                view.findViewById<TextView>(R.id.hotspot_ssid_value)?.let {
                                                    missingId = R.id.order_data
                                                    view.findViewById<TextView>(R.id.order_data)?.let { orderData ->
                                                        missingId = R.id.order_data_label
                                                        view.findViewById<TextView>(R.id.order_data_label)?.let {
                                                            missingId = R.id.order_date
                                                            view.findViewById<TextView>(R.id.order_date)?.let { orderDate ->
                                                                missingId = R.id.order_img
                                                                view.findViewById<ImageView>(R.id.order_img)?.let { orderImg ->
                                                                    missingId = R.id.order_status
                                                                    view.findViewById<TextView>(R.id.order_status)?.let { orderStatus ->
                                                                        missingId = R.id.order_title
                                                                        view.findViewById<TextView>(R.id.order_title)?.let { orderTitle ->
                                                                            missingId = R.id.order_total
                                                                            view.findViewById<TextView>(R.id.order_total)?.let { orderTotal ->
                                                                                missingId = R.id.payment_button
                                                                                view.findViewById<MaterialButton>(R.id.payment_button)?.let { paymentButton ->
                                                                                    missingId = R.id.payment_view
                                                                                    view.findViewById<View>(R.id.payment_view)?.let { paymentView ->
                                                                                        val paymentBinding = PaymentBinding.bind(paymentView)
                                                                                        missingId = R.id.payment_text_line_1
                                                                                        view.findViewById<TextView>(R.id.payment_text_line_1)?.let { paymentTextLine1 ->
                                                                                            missingId = R.id.payment_text_line_2
                                                                                            view.findViewById<TextView>(R.id.payment_text_line_2)?.let { paymentTextLine2 ->
                                                                                                missingId = R.id.price_items_header
                                                                                                view.findViewById<TextView>(R.id.price_items_header)?.let { priceItemsHeader ->
                                                                                                    missingId = R.id.order_line_items
                                                                                                    view.findViewById<LinearLayout>(R.id.order_line_items)?.let { lineItemsContainer ->
                                                                                                        missingId = R.id.delivered_date
                                                                                                        view.findViewById<TextView>(R.id.delivered_date)?.let {
                                                                                                            missingId = R.id.top_app_bar
                                                                                                            view.findViewById<View>(R.id.top_app_bar)?.let { topBar ->
                                                                                                                val config = TopBarBinding.bind(topBar)

                                                                                                                missingId = R.id.loading_spinner
                                                                                                                view.findViewById<View>(R.id.loading_spinner)?.let { loadingSpinner ->
                                                                                                                    val progressBinding = ProgressIndicatorBinding(loadingSpinner as LinearProgressIndicator, 1)
                                                                                                                    // The root must be a ConstraintLayout, or this cast
                                                                                                                    // throws.
                                                                                                                    val binding = FragmentOrderDetailsBinding(
                                                                                                                        view as ConstraintLayout,
                                                                                                                        bucketData,
                                                                                                                        bucketTitle,
                                                                                                                        hotspotButton,
                                                                                                                        priceSummary,
                                                                                                                        profileName,
                                                                                                                        scrollView,
                                                                                                                        hotspotSsidLabelView,
                                                                                                                        orderData,
                                                                                                                        orderDate,
                                                                                                                        orderImg,
                                                                                                                        orderStatus,
                                                                                                                        orderTitle,
                                                                                                                        orderTotal,
                                                                                                                        paymentButton,
                                                                                                                        paymentBinding,
                                                                                                                        paymentTextLine1,
                                                                                                                        paymentTextLine2,
                                                                                                                        priceItemsHeader,
                                                                                                                        lineItemsContainer,
                                                                                                                        config,
                                                                                                                        progressBinding,
                                                                                                                    )
                                                                                                                    com.albebex.wireless.boostone.presentation.util.ViewUtils.setUpTopBar(this, config, false, null, null, null, 126)

                                                                                                                    // The first read of value creates the view model
                                                                                                                    // through the lazy loader.
                                                                                                                    val orderDetailsViewModel = viewModel.value as OrderDetailsViewModel

                                                                                                                    val scope = orderDetailsViewModel.viewModelScope
                                                                                                                    // The request is given the view model's scope, while
                                                                                                                    // collection is tied to viewLifecycleOwner. Each
                                                                                                                    // emitted value goes to the renderer, which holds
                                                                                                                    // this fragment and the binding built above.
                                                                                                                    orderDetailsViewModel.repository
                                                                                                                        .getOrderDetails(subscriptionId, scope, RequestPolicies.standard)
                                                                                                                        .collectWithLifecycle(viewLifecycleOwner, OrderDetailsRenderer(this, binding))
                                                                                                                    // Returning here keeps the throw below for failed
                                                                                                                    // lookups only.
                                                                                                                    return
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The message carries the full resource name of the view whose lookup returned null.
            throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(missingId)),
            )
        }
        // Reached only when subscriptionId is null or empty.
        UiExtensions.closeScreen(this, true)
    }
}
