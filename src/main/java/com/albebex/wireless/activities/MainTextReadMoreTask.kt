package com.albebex.wireless.activities

import android.text.TextUtils
import android.view.View
import com.albebex.wireless.ui.activities.DealDetailActivity

class MainTextReadMoreTask(
  val view: View,
  private val activity: DealDetailActivity,
  ): Runnable {
  override fun run() {
    activity.mainTextLineCount = activity.binding.dealMainText.lineCount
    // check for line count > 3 and set visibility of Read More - Read Less container
    // introduce read less/more view
    if (activity.binding.dealMainText.lineCount > 3) {
      activity.binding.dealMainReadMoreLayout.visibility = View.VISIBLE
      activity.binding.dealMainText.maxLines = 3
      activity.binding.dealMainText.ellipsize = TextUtils.TruncateAt.END
    } else {
      activity.binding.dealMainReadMoreLayout.visibility = View.GONE
    }
  }
}
