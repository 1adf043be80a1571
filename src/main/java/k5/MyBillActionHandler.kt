package k5

import android.content.Intent
import com.albebex.wireless.app_infinite.ui.screens.mybill.MyBillFragment

/** The header action of the PDF-only bill: opens the bill's PDF, when there is one. */
class MyBillActionHandler(private val fragment: MyBillFragment, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() {
        val pdf = fragment.viewModel.pdfData.value.value ?: return
        fragment.startActivity(Intent(Intent.ACTION_VIEW, pdf))
    }
}
