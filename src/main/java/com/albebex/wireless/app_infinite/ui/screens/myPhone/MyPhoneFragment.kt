/*
 * Shows one device's details, plan, billing and data usage, keyed by an IMEI passed in the
 * fragment arguments. Without an IMEI the screen closes at once. Otherwise the view model's
 * repository is observed for that IMEI with the view lifecycle as owner. An error result navigates
 * to a session-timeout, no-internet or technical-issues screen. A success fills the bound views,
 * wires the redeem and usage buttons and positions the payment progress thumb through
 * updatePaymentProgress.
 */
package com.albebex.wireless.app_infinite.ui.screens.myPhone

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import bindings.MyPhoneBinding
import com.albebex.wireless.app_infinite.R
import com.albebex.wireless.app_infinite.ui.ScreenSetup
import config.ConfigProvider
import devices.DeviceViewModel
import events.ScreenName
import kotlinx.coroutines.launch
import navigation.DateParser
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import tracking.ValidityCallback

class MyPhoneFragment : Fragment(R.layout.my_phone_fragment) {

    private val analytics: ValidityCallback by inject()
    private val usageAnalytics: UsageAnalytics by inject()
    private val viewModel: DeviceViewModel by viewModel()
    /**
     * Locale.US keeps the month name in English whatever the device language; the pattern gives
     * the full month name, a two-digit day and a four-digit year.
     */
    private val dateFormat = java.text.SimpleDateFormat("MMMM dd, yyyy", java.util.Locale.US)


    /**
     * Set from the arguments in onViewCreated; the usage-details navigation takes its subscription
     * id from the device's first usage entry, not from subscriptionId.
     */
    var imei: String? = null
    var subscriptionId: String? = null

    override fun onResume() {
        super.onResume()
        analytics.logScreen(ScreenName.MyDevice, null)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This local shadows the field; after the null check it is smart-cast to non-null, and it
        // is the value the observer and click listeners capture.
        val imei = arguments?.getString("imei")
        if (imei == null) {
            // If we don't have an IMEI, we can't do anything.
            DateParser.closeScreen(this, true)
            return
        }
        this.imei = imei
        this.subscriptionId = arguments?.getString("subscriptionId")

        val binding = MyPhoneBinding.bind(view)

        // The header gets one action, keyed by the current config's walletCoins value, that opens
        // the redeem-coins screen.
        ScreenSetup.setupHeader(
            fragment = this,
            header = binding.header,
            action = mapOf(ConfigProvider.current().walletCoins to {
                findNavController().navigate(R.id.redeemCoinsActivity)
            })
        )
        // Missing arguments or a missing flag give the Android image, since only an explicit true
        // selects the Apple one.
        val isAppleDevice = arguments?.getBoolean("isAppleDevice")
        if (isAppleDevice == true) {
            binding.deviceImage.setImageResource(R.drawable.ic_apple)
        } else {
            binding.deviceImage.setImageResource(R.drawable.ic_android)
        }

        // The block runs again for each emitted result while the view lifecycle is active, and
        // each success replaces the click listeners with ones capturing the latest device.
        viewModel.repository.observe(imei).observe(viewLifecycleOwner) { result ->
            when (result) {
                is ResultData.Error -> {
                    when (result.error) {
                        is ErrorEntity.ExpiredToken -> findNavController().navigate(R.id.lifSessionTimeOutActivity)
                        is ErrorEntity.NetworkError -> findNavController().navigate(R.id.lifNoInternetConnectionActivity)
                        else -> findNavController().navigate(R.id.lifTechnicalIssuesActivity)
                    }
                }

                is ResultData.Success -> {

                    val device = result.data
                    // Null when the device has no usage entries, in which case no subscription id
                    // is added to the usage navigation.
                    val usage = device.usage.firstOrNull()

                    binding.deviceName.text = getString(R.string.brand_model, device.brand, device.description)

                    binding.imei.text = imei
                    binding.temperatureValue.text = getString(R.string.temperature_template, device.temperature)
                    binding.batteryValue.text = getString(R.string.battery_template, device.battery)

                    binding.planName.text = device.planName
                    binding.planPrice.text = getString(R.string.price_template, device.planPrice)
                    binding.planDetails.text = getString(R.string.days_remaining, device.daysRemaining)
                    binding.planProgress.progress = device.remainingDataPercent

                    updatePaymentProgress(binding, device.daysRemaining)

                    binding.totalPaidValue.text = formatPrice(device.totalPaid)
                    // The wallet figure comes from the config, not from the device result.
                    binding.walletValue.text = "${ConfigProvider.current().walletCoins} dc"
                    binding.balanceDueValue.text = formatPrice(device.balanceDue)
                    // Credit and price-decrease amounts are printed as-is after a dollar sign,
                    // unlike the fields passed through formatPrice.
                    binding.totalCreditsValue.text = "$${device.totalCreditsAmount}"
                    binding.priceDecreaseValue.text = "$${device.priceDecrease}"
                    binding.walletCreditsValue.text = "${device.walletCredits} dc"

                    binding.nextMonthlyChargesValue.text = getString(
                        R.string.next_monthly_charges_value,
                        formatPrice(device.nextMonthlyCharges),
                        dateFormat.format(device.nextBillingDate)
                    )

                    binding.nextBillingDate.text = getString(
                        R.string.date_template,
                        dateFormat.format(device.nextBillingDate)
                    )

                    binding.dataAllocationTitle.text = getString(R.string.monthly_data_allocation_title, device.getMonthTitle())
                    binding.dataAllocation.text = getString(R.string.data_allocation_template, device.totalDataGB.toDouble())
                    binding.dataUsed.text = getString(R.string.data_used_template, device.usageTotalGBValues)
                    // Shows ftnType when the device has one, otherwise the about section's mobile
                    // video value.
                    binding.mobileVideo.text = getString(R.string.mobile_video_template, device.ftnType?.toString() ?: device.about.mobileVideo)
                    binding.devicePpu.text = getString(R.string.device_ppu_template, device.about.devicePpu)

                    binding.about.text = device.about.about

                    binding.autoPayStatus.text =
                        if (device.autoPay) getString(R.string.on) else getString(R.string.off)
                    binding.planExpiryDate.text = dateFormat.format(device.nextBillingDate)
                    // Only an explicit true shows the cancel message; false and null hide it.
                    binding.cancelMessage.visibility = if (device.showCancelPlanInfo == true)
                        View.VISIBLE
                    else View.GONE

                    binding.redeemCoinsButton.setOnClickListener {
                        if (device.hasEligibleRedemptionOffer)
                            findNavController().navigate(R.id.redeemoffer)
                        else
                            findNavController().navigate(R.id.choosePreferences)
                    }

                    binding.progressBar.visibility = View.GONE
                    binding.scrollView.visibility = View.VISIBLE
                    // Run again after the scroll view is made visible, because the thumb position
                    // comes from the view widths at call time and depends on the views having been
                    // measured.
                    updatePaymentProgress(binding, device.daysRemaining)

                    binding.showUsageDetails.setOnClickListener {
                        lifecycleScope.launch {
                            usageAnalytics.logResumeScreenView()
                        }
                        // An empty IMEI counts as absent and the click does nothing beyond
                        // logging; an empty subscription id is left out of the bundle.
                        val imei = imei?.takeIf { it.isNotEmpty() }
                        val subscriptionId = usage?.subscriptionId?.takeIf { it.isNotEmpty() }

                        if (imei != null) {
                            val bundle = Bundle().apply {
                                putString("imei", imei)
                            }

                            if (subscriptionId != null) {
                                bundle.putString("subscriptionId", subscriptionId)
                            }

                            findNavController().navigate(R.id.usageScreen, bundle)
                        }

                    }


                }
            }
        }
        // Shows the IMEI right away, before the first result arrives.
        binding.imei.text = imei
    }

    // Moves the thumb along the payment progress bar to the share of the month given by the days remaining
    private fun updatePaymentProgress(binding: MyPhoneBinding, daysRemaining: Int) {
        // Layout params without margins count as a zero start margin.
        val barMarginStart: Float =
            ((binding.paymentProgress.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0).toFloat()
        // Example: bar width 300, 15 days remaining, a 30-day month and a start margin of 16 give
        // 300*15/30 + 16 = 166; width times days is integer math before dividing by the month
        // length as a float.
        val barRemainingX: Float =
            binding.paymentProgress.width * daysRemaining /
                java.util.Calendar.getInstance().getActualMaximum(java.util.Calendar.DAY_OF_MONTH).toFloat() + barMarginStart
        // Centres the thumb on that point: a 20-wide thumb gives 166 - 10 = 156.
        val dragThumbX = barRemainingX - (binding.progressThumb.width / 2f)
        val parent = binding.progressContainer
        // The bias is the thumb's start over the container's free travel: a 340-wide container
        // gives 156 / (340 - 20) = 0.4875, clamped to 0..1 below.
        val endBias =
            dragThumbX / (binding.progressContainer.width - binding.progressThumb.width).toFloat()
        // Copies the container's current constraints and changes only the thumb's horizontal bias,
        // so every other constraint is kept when applied back.
        val newConstraintSet = androidx.constraintlayout.widget.ConstraintSet().apply {
            clone(parent)
            getConstraint(binding.progressThumb.id).layout.horizontalBias =
                endBias.coerceIn(ZERO_VALUE.toFloat(), 1f)
        }
        newConstraintSet.applyTo(parent)
        parent.setConstraintSet(null)
        parent.requestLayout()
    }

    private fun formatPrice(price: Double): String {
        // Locale.US fixes the dot as decimal separator, so 12.5 becomes "$12.50".
        return String.format(java.util.Locale.US, "$%.2f", price)
    }

    companion object {
        const val ZERO_VALUE = 0
    }

}
