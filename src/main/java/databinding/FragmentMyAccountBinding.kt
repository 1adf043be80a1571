/*
 * Binds the account screen: the toolbar, a welcome section, and the bill summary with a shimmer
 * view for each of title, amount and due date. It also binds the bill action button, the number
 * and lines texts with an add-line button, and three sections built by SectionBinding.bind. bind
 * looks every id up once through requireView on the given root. There is no inflate, so the caller
 * inflates the layout and passes the root.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.albebex.wireless.boostone.R
import com.google.android.material.button.MaterialButton

/** View binding of `layout/fragment_my_account`. */
class FragmentMyAccountBinding(
    val root: View,
    val toolbar: ToolbarBinding,
    val welcomeSectionImage: ImageView,
    val welcomeSectionWelcomeHeadline: TextView,
    val welcomeSectionWelcomeRegards: TextView,
    val titleText: TextView,
    val amountText: TextView,
    val dueDateText: TextView,
    val amountShimmer: View,
    val titleShimmer: View,
    val dueDateShimmer: View,
    val billActionButton: MaterialButton,
    val phoneNumberText: TextView,
    val linesText: TextView,
    val addLineButton: MaterialButton,
    val paymentMethodSection: SectionBinding,
    val accessoriesSection: SectionBinding,
    val errorSection: SectionBinding,
) {
    companion object {
        /**
         * Each SectionBinding.bind call gets its container view first and then three ids whose
         * order that method defines, so swapping two ids would bind the wrong views. The error
         * section passes error_section both as its container's id and as its first id.
         */
        @JvmStatic
        fun bind(view: View) = FragmentMyAccountBinding(
            view,
            ToolbarBinding.bind(view.requireView(R.id.toolbar)),
            view.requireView(R.id.welcome_section_image),
            view.requireView(R.id.welcome_section_welcome_headline),
            view.requireView(R.id.welcome_section_welcome_regards),
            view.requireView(R.id.title_text),
            view.requireView(R.id.amount_text),
            view.requireView(R.id.due_date_text),
            view.requireView(R.id.amount_shimmer),
            view.requireView(R.id.title_shimmer),
            view.requireView(R.id.due_date_shimmer),
            view.requireView(R.id.bill_action_button),
            view.requireView(R.id.phone_number_text),
            view.requireView(R.id.lines_text),
            view.requireView(R.id.add_line_button),
            SectionBinding.bind(
                view.requireView(R.id.payment_method_section),
                R.id.payment_method_content,
                R.id.payment_method_subtitle,
                R.id.payment_method_title,
            ),
            SectionBinding.bind(
                view.requireView(R.id.accessories_section),
                R.id.accessories_loading,
                R.id.accessories_list,
                R.id.accessories_button,
            ),
            SectionBinding.bind(
                view.requireView(R.id.error_section),
                R.id.error_section,
                R.id.error_message,
                R.id.error_retry_button,
            ),
        )
    }
}
