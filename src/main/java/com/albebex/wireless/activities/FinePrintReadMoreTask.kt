package com.albebex.wireless.activities

import android.text.TextUtils
import android.view.View
import com.albebex.wireless.ui.activities.DealDetailActivity

class FinePrintReadMoreTask(
  val view: View,
  private val activity: DealDetailActivity,
): Runnable {
  override fun run() {
    // store fine print line count
    activity.finePrintLineCount = activity.binding.finePrintText.lineCount
    // check for line count > 2 and set visibility of Read More - Read Less container
    // introduce read less/more view
    if (activity.binding.finePrintText.lineCount > 2) {
      activity.binding.finePrintReadMoreLayout.visibility = View.VISIBLE
      activity.binding.finePrintText.maxLines = 2
      activity.binding.finePrintText.ellipsize = TextUtils.TruncateAt.END
    } else {
      activity.binding.finePrintReadMoreLayout.visibility = View.GONE
    }
  }
}
