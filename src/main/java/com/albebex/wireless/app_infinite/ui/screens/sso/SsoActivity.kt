/*
 * Hosts the SSO screen: it inflates the SSO layout into the container given by BaseActivity, binds
 * the header, and passes it to showSsoContent. inflateContent must run before setupNavigation,
 * because setupNavigation reads topBarLayoutBinding, a lateinit field that inflateContent sets. Of
 * the SSO resources delivered to onSsoResource, only AddLine triggers work, and it runs addLine in
 * a lifecycle-bound coroutine. The activity also supplies its own progress dialog and an SSO
 * result dialog fragment.
 */
package com.albebex.wireless.app_infinite.ui.screens.sso

import activities.BaseActivity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import auth.SsoViewModel
import com.albebex.wireless.app_infinite.R
import com.albebex.wireless.app_infinite.ui.showSsoContent
import com.albebex.wireless.enums.SsoResource
import common.enableEdgeToEdge
import config.ConfigHolder
import databinding.MyBillHeaderBinding
import dialogs.SsoErrorFragment
import kotlinx.coroutines.launch
import ktx.fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import theme.HeaderConfig

class SsoActivity : BaseActivity() {
    private val viewModel: SsoViewModel by viewModel()
    override fun provideViewModel(): SsoViewModel = viewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
    }

    /**
     * Reading this before inflateContent assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var topBarLayoutBinding: MyBillHeaderBinding
    override fun inflateContent(containerLayout: FrameLayout) {
        // Passing false keeps the inflater from attaching the view, so the explicit addView below
        // attaches it exactly once.
        val contentView = layoutInflater.inflate(R.layout.sso_layout, containerLayout,false)
        containerLayout.addView(contentView)
        topBarLayoutBinding = MyBillHeaderBinding.bind(contentView)

        // The cast throws ClassCastException unless the current config is a HeaderConfig; the
        // header's close icon is mapped to finishing the activity.
        showSsoContent(
            this, topBarLayoutBinding, screenTitle, mapOf((ConfigHolder.get() as HeaderConfig).closeIcon to { finish() })
        )
    }

    override fun setupNavigation() {
        topBarLayoutBinding.navigationIcon.setImageResource(R.drawable.back)
        topBarLayoutBinding.navigationIcon.setOnClickListener { finish() }
    }

    override fun onSsoResource(resource: SsoResource) {
        if (resource is SsoResource.AddLine) {
            // lifecycleScope cancels this coroutine when the activity is destroyed, so addLine
            // does not outlive the screen.
            lifecycleScope.launch { addLine(this@SsoActivity) }
        }
    }

    override fun BaseActivity.showProgressDialog(
        dismissible: Boolean,
        onDismiss: ((DialogInterface) -> Unit)?,
    ): Dialog {
        val layout = layoutInflater.inflate(R.layout.progress_dialog_layout, null, false)
        // Every required child view must be present, checked in layout order
        r2.b_2.a(R.id.spinner_layout, layout) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + layout.resources.getResourceName(R.id.spinner_layout)
            )
        val spinnerText = r2.b_2.a(R.id.spinner_test, layout) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + layout.resources.getResourceName(R.id.spinner_test)
            )
        val bar = r2.b_2.a(R.id.indeterminateBar, layout) as ProgressBar?
            ?: throw NullPointerException(
                "Missing required view with ID: " + layout.resources.getResourceName(R.id.indeterminateBar)
            )
        val progress = r2.b_2.a(R.id.progressBar, layout) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + layout.resources.getResourceName(R.id.progressBar)
            )
        // The inflated root must itself be a ConstraintLayout, or this cast throws.
        val root = layout as ConstraintLayout
        // Only a dismissible dialog switches from the image to the indeterminate bar and shows the
        // verifying text; otherwise the layout's own defaults stay.
        if (dismissible) {
            bar.visibility = View.VISIBLE
            progress.visibility = View.GONE
            spinnerText.text = getString(R.string.sso_verifying)
        }
        val dialog = Dialog(this, R.style.CircularProgressStyle)
        // Clearing the dim flag leaves the screen behind the dialog undimmed.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.setContentView(root)
        dialog.setCancelable(dismissible)
        // A null callback yields a null listener, so no dismiss action is registered.
        dialog.setOnDismissListener(onDismiss?.let { DialogInterface.OnDismissListener(it) })
        dialog.show()
        return dialog
    }

    fun showResultDialog(isError: Boolean) {
        SsoErrorFragment().apply {
            if (isError) {
                // Only the error case gets an arguments bundle; for a non-error result the
                // fragment has no arguments at all.
                arguments = bundleOf("IS_ERROR" to true)
            }
        }.fragment(this, supportFragmentManager)
    }
}
