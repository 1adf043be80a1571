/*
 * Shows one order's details for the subscription id passed in the fragment arguments, and
 * navigates back when that id is null or empty. onViewCreated resolves every required view and
 * wraps them in an OrderDetailsBinding. It then asks the view model's repository for a cached flow
 * of the order and collects it with the view lifecycle, so bindOrderDetails rebuilds the summary
 * on each emission. bindOrderStatus colours a five-segment step bar up to the current step and
 * sets the status title and date.
 */
package com.albebex.wireless.boostone.ui.screens.order

import analytics.Tracker
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import bindings.OrderDetailsBinding
import bindings.ProgressBinding
import bindings.ScreenBinding
import bindings.SectionBinding
import bindings.StatusStepsBinding
import bindings.StepBarBinding
import cache.CacheKey
import cachepolicy.CachePolicy
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.setTextOrGone
import com.albebex.wireless.boostone.ui.setupToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import common.TextFormat
import common.navigateBack
import flows.collectWithLifecycle
import orderdetails.OrderDetailsViewModel
import orderdetails.OrderFormatter
import orders.OrderSummary
import orderstatus.OrderStatusBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import views.ViewLookup

class OrderDetailsFragment : Fragment(R.layout.fragment_order_details) {

    private val lazyHelper: Tracker by inject()

    private val viewModel: OrderDetailsViewModel by viewModel()

    /**
     * Runs on every flow emission, so the container is cleared first; otherwise rows from earlier
     * emissions would pile up. Each item then gets a row inflated with the container as parent.
     * Its name and cost come from the first entry of itemDetails, falling back to an empty name
     * and to formatPrice(0.0) when details are null or empty.
     */
    fun bindOrderDetails(summaryBinding: SectionBinding, orderSummary: OrderSummary) {
        val container: ViewGroup = summaryBinding.orderItems as LinearLayout
        container.removeAllViews()

        orderSummary.items.forEach { item ->
            val itemBinding = ScreenBinding.inflate(layoutInflater, container)
            (itemBinding.nameView as TextView).text =
                TextFormat.join(" ", item.itemDetails?.firstOrNull()?.name ?: "")
            (itemBinding.colorView as TextView).setTextOrGone(OrderFormatter.itemDescription(item))
            (itemBinding.costView as TextView).text =
                OrderFormatter.formatPrice(item.itemDetails?.firstOrNull()?.cost ?: 0.0)
        }

        // A null, zero or negative shipping price shows a string resource instead of an amount.
        // For example, 0 shows the resource text, while 5.99 shows formatPrice(5.99).
        val shippingText = if (orderSummary.shippingPrice != null && orderSummary.shippingPrice.toDouble() > 0.0) OrderFormatter.formatPrice(orderSummary.shippingPrice.toDouble()) else getString(2132017734)
        (summaryBinding.shippingCost as TextView).text = shippingText

        val taxes = orderSummary.taxes
        // Unlike shipping, only a null tax becomes "-"; a tax of 0 is still formatted as
        // formatPrice(0.0). The total follows the same null rule.
        val tax = if (taxes != null) OrderFormatter.formatPrice(taxes.toDouble()) else "-"
        (summaryBinding.orderTax as TextView).text = tax

        val total = orderSummary.totalPrice
        val totalPrice = if (total != null) OrderFormatter.formatPrice(total.toDouble()) else "-"
        (summaryBinding.totalPrice as TextView).text = totalPrice
    }

    /**
     * step is a zero-based index into the five segments. With step 2, segments step1 to step3 take
     * colorRes, and step4 and step5 take the neutral colour. step1 is visible only when step is 0
     * and gone otherwise, though the loop still colours it.
     */
    fun bindOrderStatus(statusBinding: OrderStatusBinding, titleRes: Int, step: Int, colorRes: Int, date: String?) {
        (statusBinding.titleView as TextView).setText(titleRes)
        val steps = statusBinding.stepsBinding as StepBarBinding
        val firstStep = steps.step1
        firstStep.visibility = if (step == 0) View.VISIBLE else View.GONE
        val stepViews = arrayOf(firstStep, steps.step2, steps.step3, steps.step4, steps.step5)
        var index = 0
        for (stepView in stepViews) {
            val res = resources
            // Steps up to the current one take the status color, the rest a neutral one
            val color = if (index <= step) colorRes else 2131100531
            val ctx = context
            // When the fragment has no context, ctx?.theme passes a null theme to getColor.
            stepView.setBackgroundColor(res.getColor(color, ctx?.theme))
            index++
        }
        (statusBinding.dateView as TextView).setTextOrGone(date)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reads the subscription id from the arguments; a null or empty value skips all view work
        // and falls through to navigateBack(true).
        val subscriptionId = arguments?.getString("subscriptionId")
        if (!subscriptionId.isNullOrEmpty()) {
            // Looks up the required views; yields the id of the first one that is missing
            val missingId = run {
                val addressText = ViewLookup.find(2131362021, view) as TextView? ?: return@run 2131362021
                // Several lookups like this one only verify that the view exists; their results
                // are not kept or put into the binding.
                ViewLookup.find(2131362022, view) as TextView? ?: return@run 2131362022
                val actionButton = ViewLookup.find(2131362090, view) as MaterialButton? ?: return@run 2131362090
                ViewLookup.find(2131362545, view) as TextView? ?: return@run 2131362545
                val summaryView = ViewLookup.find(2131362646, view) ?: return@run 2131362646
                // The summary section wrapped here is what bindOrderDetails later fills through
                // its orderItems and price fields.
                val summaryBinding = SectionBinding.bindSummary(summaryView)
                val dateText = ViewLookup.find(2131362914, view) as TextView? ?: return@run 2131362914
                ViewLookup.find(2131362915, view) as TextView? ?: return@run 2131362915
                val scrollView = ViewLookup.find(2131362917, view) as ScrollView? ?: return@run 2131362917
                val numberText = ViewLookup.find(2131362918, view) as TextView? ?: return@run 2131362918
                ViewLookup.find(2131362919, view) as TextView? ?: return@run 2131362919
                val orderText = ViewLookup.find(2131362922, view) as TextView? ?: return@run 2131362922
                ViewLookup.find(2131362923, view) as TextView? ?: return@run 2131362923
                val statusText = ViewLookup.find(2131362947, view) as TextView? ?: return@run 2131362947
                val statusIcon = ViewLookup.find(2131362948, view) as ImageView? ?: return@run 2131362948
                ViewLookup.find(2131362949, view) as TextView? ?: return@run 2131362949
                val issueButton = ViewLookup.find(2131363117, view) as MaterialButton? ?: return@run 2131363117
                val stepsView = ViewLookup.find(2131363191, view) ?: return@run 2131363191
                val stepsBinding = StatusStepsBinding.bind(stepsView)
                val shippingTitle = ViewLookup.find(2131363214, view) as TextView? ?: return@run 2131363214
                ViewLookup.find(2131363215, view) as TextView? ?: return@run 2131363215
                val shippingText = ViewLookup.find(2131363282, view) as TextView? ?: return@run 2131363282
                val itemsLayout = ViewLookup.find(2131363300, view) as LinearLayout? ?: return@run 2131363300
                ViewLookup.find(2131363322, view) as TextView? ?: return@run 2131363322
                val toolbarView = ViewLookup.find(2131363406, view) ?: return@run 2131363406
                val toolbarBinding = SectionBinding.bindToolbar(toolbarView)
                val progressView = ViewLookup.find(2131363498, view) ?: return@run 2131363498
                val indicator = progressView as LinearProgressIndicator
                val progressBinding = ProgressBinding(indicator, 0)

                val binding = OrderDetailsBinding(
                    view as ConstraintLayout,
                    addressText,
                    actionButton,
                    summaryBinding,
                    dateText,
                    scrollView,
                    numberText,
                    orderText,
                    statusText,
                    statusIcon,
                    issueButton,
                    stepsBinding,
                    shippingTitle,
                    shippingText,
                    itemsLayout,
                    toolbarBinding,
                    progressBinding,
                )

                setupToolbar(toolbarBinding)

                // fetch is given a cache key of "order" plus the subscription id, the default
                // policy, and a local read from the dao. It also gets a remote fetch, the dao
                // insert for storing fetched details, and an identity mapping. The view model's
                // scope goes to fetch, while collection below uses the view lifecycle owner.
                val scope = viewModel.viewModelScope
                val repository = viewModel.repository
                val orderFlow = repository.fetch(
                    CacheKey("order", subscriptionId),
                    CachePolicy.DEFAULT,
                    { repository.dao.getOrderDetails(subscriptionId) },
                    { repository.fetchOrderDetails(subscriptionId) },
                    repository.dao::insertOrderDetails,
                    { details -> details },
                    scope,
                )
                // Each emitted summary rebinds only the summary section; no other view in the
                // binding is set here.
                orderFlow.collectWithLifecycle(viewLifecycleOwner) { orderSummary ->
                    bindOrderDetails(binding.orderSummary, orderSummary)
                }
                // This exits onViewCreated, so the throw below is reached only when a lookup
                // yielded a missing view id.
                return
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        navigateBack(true)
    }
}
