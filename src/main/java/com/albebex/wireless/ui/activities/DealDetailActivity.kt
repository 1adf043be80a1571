/*
 * Shows one merchant deal: the view model loads the offer, and its LiveData drives showDeal, which
 * fills the title, save label and three texts. The "read more" tasks posted on those texts run
 * after layout. The toggle handlers then switch each text between a few lines and all of it. The
 * save button asks the view model to toggle the saved state. The use button passes the merchant
 * and offer detail id on to the voucher screen.
 */
package com.albebex.wireless.ui.activities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import base.BaseActivity
import com.albebex.wireless.activities.FinePrintReadMoreTask
import com.albebex.wireless.activities.MainTextReadMoreTask
import com.albebex.wireless.activities.OfferTextReadMoreTask
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.MerchantResult
import com.albebex.wireless.model.Offer
import com.albebex.wireless.ui.screens.dealdetail.ActivityViewModelProvider
import com.albebex.wireless.ui.screens.dealdetail.FunctionObserver
import com.albebex.wireless.ui.screens.viewvoucher.ViewVoucherActivity
import databinding.ActivityDealDetailBinding
import viewmodels.DealDetailViewModel

/**
 * One deal of a merchant: its main text, offer text and fine print (each cut to a few lines with "read more" when
 * longer), saving it, and using it (its voucher, ViewVoucherActivity). Started with the merchant (`SELECTED_MERCHANT`) and the deal's offer detail id
 * (`SELECTED_OFFER`), or from a deep link with `DL_DEAL_ID`.
 */
class DealDetailActivity : BaseActivity() {
    lateinit var binding: ActivityDealDetailBinding
    var mainTextLineCount = 0
    var finePrintLineCount = 0
    var offerTextLineCount = 0

    /**
     * Built on first use; NONE means no locking, so only the main thread may touch it.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { ActivityViewModelProvider(this).invoke() as DealDetailViewModel }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDealDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set before the observer is registered, so the first showDeal already sees the merchant.
        intent.getParcelableExtra<MerchantResult>("SELECTED_MERCHANT")?.let { viewModel.selectedMerchant = it }
        // An offer picked in the app takes precedence over a deep link's deal id.
        val offerId = intent.getStringExtra("SELECTED_OFFER") ?: intent.getStringExtra("DL_DEAL_ID")
        viewModel.deal.observe(this, FunctionObserver { showDeal(it as Offer?) })
        // Only a fresh start loads, so recreating the screen does not start a second load.
        if (offerId != null && savedInstanceState == null) viewModel.loadDeal(offerId)

        // The line limits here (3, 3, 2) are what toggle compares maxLines against, so they must
        // match the collapsed limits of each text.
        binding.dealMainReadMoreLayout.setOnClickListener { toggle(binding.dealMainText, binding.dealMainReadMoreText, 3) }
        binding.llOfferTextContainer.dealReadMoreLayout.setOnClickListener {
            toggle(binding.llOfferTextContainer.offerText, binding.llOfferTextContainer.dealReadMoreText, 3)
        }
        binding.finePrintReadMoreLayout.setOnClickListener { toggle(binding.finePrintText, binding.finePrintReadMoreText, 2) }
        binding.saveDealButton.setOnClickListener { viewModel.toggleSaved() }
        binding.useDealButton.setOnClickListener {
            // Before a deal has loaded, the tap does nothing.
            val offer = viewModel.deal.value ?: return@setOnClickListener
            startActivity(
                Intent(this, ViewVoucherActivity::class.java)
                    .putExtra("SELECTED_MERCHANT", viewModel.selectedMerchant)
                    .putExtra("SELECTED_OFFER", offer.offerDetailId)
            )
        }
    }

    private fun showDeal(offer: Offer?) {
        binding.dealNotFound.visibility = if (offer == null) View.VISIBLE else View.GONE
        binding.saveDealButton.visibility = if (offer == null) View.GONE else View.VISIBLE
        // The voucher screen is sent the merchant, so the button stays hidden without one.
        binding.useDealButton.visibility = if (offer == null || viewModel.selectedMerchant == null) View.GONE else View.VISIBLE
        if (offer == null) return
        binding.dealMerchantName.text = viewModel.selectedMerchant?.merchantName
        binding.dealTitle.text = offer.offerTextShort
        binding.saveDealButton.setText(if (offer.saved == true) R.string.deals_unsave_deal else R.string.deals_save_deal)
        if (binding.dealMainText.text.isNotEmpty()) return // the texts of a deal shown before stay as "read more" left them
        // The merchant's stub copy is preferred; the offer's qualifier is used only when there is
        // no merchant or it has no copy.
        binding.dealMainText.text = viewModel.selectedMerchant?.stubCopy ?: offer.validQualifier
        binding.llOfferTextContainer.offerText.text = offer.offerTextLong
        binding.finePrintText.text = offer.fineprint
        // Posting defers each task until after layout, when the text's line count is known.
        binding.dealMainText.post(MainTextReadMoreTask(binding.dealMainText, this))
        binding.llOfferTextContainer.offerText.post(OfferTextReadMoreTask(binding.llOfferTextContainer.offerText, this))
        binding.finePrintText.post(FinePrintReadMoreTask(binding.finePrintText, this))
    }

    /** "Read more" shows all of [text]; "Read less" cuts it back to [lines] lines. */
    private fun toggle(text: TextView, label: TextView, lines: Int) {
        val expand = text.maxLines == lines
        text.maxLines = if (expand) Int.MAX_VALUE else lines
        text.ellipsize = if (expand) null else TextUtils.TruncateAt.END
        label.setText(if (expand) R.string.deals_read_less else R.string.deals_read_more)
    }
}
