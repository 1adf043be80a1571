package com.albebex.wireless.activities

import android.text.TextUtils
import android.view.View
import com.albebex.wireless.ui.activities.DealDetailActivity

class OfferTextReadMoreTask(
  val view: View,
  private val activity: DealDetailActivity,
  ): Runnable {
  override fun run() {
    // store offer text line count
    activity.offerTextLineCount = activity.binding.llOfferTextContainer.offerText.lineCount
    // check for line count > 3 and set visibility of Read More - Read Less container
    // introduce read less/more view
    if (activity.binding.llOfferTextContainer.offerText.lineCount > 3) {
      activity.binding.llOfferTextContainer.dealReadMoreLayout.visibility = View.VISIBLE
      activity.binding.llOfferTextContainer.offerText.maxLines = 3
      activity.binding.llOfferTextContainer.offerText.ellipsize = TextUtils.TruncateAt.END
    } else {
      activity.binding.llOfferTextContainer.dealReadMoreLayout.visibility = View.GONE
    }
  }
}
