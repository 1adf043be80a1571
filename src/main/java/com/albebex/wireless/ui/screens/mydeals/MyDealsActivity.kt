/*
 * Builds the my-deals screen by looking up each required child of the inflated layout by hand.
 * When every child exists, onCreate builds a PopupBinding, shows it, links the scroller to the
 * divider, starts loading data and attaches the click handlers. If a child is absent, the screen
 * is never shown and onCreate throws instead.
 */
package com.albebex.wireless.ui.screens.mydeals

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.viewModelScope

import base.BaseActivity

import com.albebex.wireless.boostone.R
import com.albebex.wireless.font.DishTextViewMediumFont

import databinding.DividerBinding
import databinding.PopupBinding

import kotlinx.coroutines.launch

import listener.MyDealsClickListener

import viewhelpers.TextLinkHelper

import viewmodel.MyDealsLoadBlock
import viewmodel.MyDealsViewModel

import x4.b_2

class MyDealsActivity : BaseActivity() {
    /**
     * Set only after all eight child views are found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PopupBinding

    /**
     * The provider runs on the first read of value. NONE uses no locking, so value must only be
     * read from one thread.
     */
    val viewModel = lazy(LazyThreadSafetyMode.NONE, MyDealsViewModelProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root must be a RelativeLayout, because it is cast to one when the binding is built.
        val view = layoutInflater.inflate(R.layout.activity_my_deal, null, false)
        // Each required child is looked up in turn; the first missing one is reported by name.
        var missingId = R.id.divider
        val dividerView = b_2.a(R.id.divider, view)
        if (dividerView != null) {
            val divider = DividerBinding(dividerView, dividerView, 4)
            missingId = R.id.earn_fragment
            val earnFragment = b_2.a(R.id.earn_fragment, view) as FragmentContainerView?
            if (earnFragment != null) {
                missingId = R.id.emptyTrans_view
                val emptyTransView = b_2.a(R.id.emptyTrans_view, view)
                if (emptyTransView != null) {
                    missingId = R.id.fragmentContent
                    val fragmentContent = b_2.a(R.id.fragmentContent, view) as RelativeLayout?
                    if (fragmentContent != null) {
                        missingId = R.id.header
                        val header = b_2.a(R.id.header, view) as RelativeLayout?
                        if (header != null) {
                            missingId = R.id.iv_backBtn
                            val backButton = b_2.a(R.id.iv_backBtn, view) as ImageView?
                            if (backButton != null) {
                                missingId = R.id.mainScroller
                                val mainScroller = b_2.a(R.id.mainScroller, view) as NestedScrollView?
                                if (mainScroller != null) {
                                    missingId = R.id.tv_mySummary
                                    val summaryText = b_2.a(R.id.tv_mySummary, view) as DishTextViewMediumFont?
                                    if (summaryText != null) {
                                        // Reached only when no lookup returned null.
                                        binding = PopupBinding(view as RelativeLayout, divider, earnFragment,
                                            emptyTransView, fragmentContent, header, backButton, mainScroller,
                                            summaryText)
                                        setContentView(binding.root)

                                        // Passes the scroller together with the divider's grey
                                        // line to the helper.
                                        TextLinkHelper.bindScrollDivider(binding.mainScroller as NestedScrollView,
                                            (binding.divider as DividerBinding).greyLine)

                                        // This first read of value creates the view model through
                                        // MyDealsViewModelProvider.
                                        val myDealsViewModel = viewModel.value as MyDealsViewModel
                                        // The load runs in viewModelScope, so it is cancelled when
                                        // the view model is cleared, not when this activity is
                                        // recreated.
                                        myDealsViewModel.viewModelScope.launch(block = MyDealsLoadBlock(myDealsViewModel))

                                        (binding.header as RelativeLayout).setOnClickListener(MyDealsClickListener(this, 0))

                                        (binding.tvMySummary as DishTextViewMediumFont).setOnClickListener(
                                            MyDealsClickListener(this, 1))
                                        // Returning here skips the missing-view error below.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the last ID tried, which is the first one that was not found. For
        // example, if divider through fragmentContent are found but header is missing, the message
        // names the header resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
