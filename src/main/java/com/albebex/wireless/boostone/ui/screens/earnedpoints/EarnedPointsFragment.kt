/*
 * Shows the user's earned-coins screen. onViewCreated binds its required views, including a nested
 * row with its own children, into a ChangePasswordBinding kept in the binding field. It then sets
 * up the toolbar and a points list, observes coinsData from EarnedPointsViewModel and asks the
 * view model to load. onResume relies on that field being set. On each resume it parses
 * redeem-coins conditions JSON from remote config with Moshi, formats dollarToCoinsValue into a
 * text view, wires the FAQ click and reports the EarnedCoins screen. Only when the session's
 * feature flag is on does it colour the redeem title in two parts and reveal the redeem button.
 */
package com.albebex.wireless.boostone.ui.screens.earnedpoints

import account.SessionHolder
import adapters.PointsAdapter
import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.ChangePasswordBinding
import bindings.DiscountRowBinding
import com.albebex.wireless.boostone.font.DishTextViewBoldFont
import com.albebex.wireless.boostone.font.DishTextViewMediumFont
import com.albebex.wireless.boostone.font.DishTextViewRegularFont
import com.albebex.wireless.boostone.font.DishTextViewSemiBoldFont
import com.albebex.wireless.boostone.model.RedeemCoinsConditions
import com.albebex.wireless.boostone.ui.SpannableUtilsKt
import com.albebex.wireless.boostone.ui.screens.BoostBaseActivity
import com.squareup.moshi.Moshi
import config.RemoteConfigHolder
import dispatch.DispatcherProvider
import observers.FunctionObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import points.CoinsObserver
import points.EarnedPointsClickListener
import points.EarnedPointsViewModel
import rows.RowBinding
import screens.ActivationScreen
import usersession.UserSession
import views.ViewFinder

class EarnedPointsFragment : Fragment(2131558648) {
    /**
     * Set only in onViewCreated, after every lookup succeeds; onResume reads it, so it relies on
     * onViewCreated having run first.
     */
    lateinit var binding: ChangePasswordBinding
    var pendingCount = 0
    var pointsValue = 0.0
    val analyticsTrackerLazy = inject<AnalyticsTracker>()
    val sessionLazy = inject<SessionHolder>()
    val moshiLazy = inject<Moshi>()
    val remoteConfigLazy = inject<RemoteConfigHolder>()
    val viewModelLazy = viewModel<EarnedPointsViewModel>()
    var defaultAmount = "0.00"

    override fun onResume() {
        super.onResume()
        with(binding) {
            val moshi = moshiLazy.value
            // Parsed again on every resume rather than once when the view is created.
            val json = remoteConfigLazy.value.config.getString("redeem_coins_conditions")
            // Any parse exception is logged and becomes null; Moshi's fromJson can also return
            // null itself, for example for the JSON literal null, so conditions is nullable either
            // way.
            val conditions: RedeemCoinsConditions? = try {
                moshi.adapter(RedeemCoinsConditions::class.java).fromJson(json)
            } catch (e: Exception) {
                Log.e("Moshi", "parseSafely(): cannot parse an object <RedeemCoinsConditions>", e)
                null
            }
            // When conditions is null, the safe call gives null and toString() on it gives the
            // text "null", which is what the format string receives.
            text.text = getString(2132018078, conditions?.dollarToCoinsValue.toString())
            // The same listener class serves the redeem button below, with 0 in place of 1.
            textFaq.setOnClickListener(EarnedPointsClickListener(this@EarnedPointsFragment, 1))

            analyticsTrackerLazy.value.trackScreen(ActivationScreen.EarnedCoins, null)

            // The cast assumes the injected SessionHolder is a UserSession, and any other
            // implementation throws ClassCastException. When the flag is off, the redeem button
            // keeps whatever visibility the layout gives it.
            if ((sessionLazy.value as UserSession).isFeatureEnabled()) {
                // The host activity is cast to BoostBaseActivity, so hosting this fragment in any
                // other activity throws here.
                val context: Context = activity as BoostBaseActivity
                val title = redeemCoins.title
                val suffix = getString(2132018117)
                // First part in one color, the appended suffix in another.
                val builder = SpannableStringBuilder(context.getString(2132017616))
                // The end index is read before the append, so this span covers only the first
                // string.
                builder.setSpan(ForegroundColorSpan(context.getColor(2131100551)), 0, builder.length, 0)
                builder.append(" " + suffix)
                // If the first string were "Redeem" (6 chars) and the suffix "now", the first span
                // covers 0..6, the builder becomes "Redeem now" (10 chars) and this span covers
                // 10-3=7..10, leaving the space between them uncoloured.
                builder.setSpan(
                    ForegroundColorSpan(context.getColor(2131099697)),
                    builder.length - suffix.length,
                    builder.length,
                    0
                )
                // The SPANNABLE buffer type keeps the colour spans on the text once it is set.
                title.setText(builder, TextView.BufferType.SPANNABLE)

                redeemPoints.visibility = View.VISIBLE
                redeemPoints.setOnClickListener(EarnedPointsClickListener(this@EarnedPointsFragment, 0))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are bound by hand; the first missing one is reported by its resource name.
        var missingId = 2131361998
        // The labelled run block lets a missing outer view jump to the final throw from inside the
        // row branch, while a missing row child throws earlier with the row's own ID.
        run bindViews@{
            if (ViewFinder.findView(2131361998, view) as DishTextViewRegularFont? != null) {
                missingId = 2131362227
                val balanceText = ViewFinder.findView(2131362227, view) as DishTextViewBoldFont?
                if (balanceText != null) {
                    missingId = 2131362248
                    if (ViewFinder.findView(2131362248, view) as CardView? != null) {
                        missingId = 2131362297
                        // This view is a row with children of its own, which are looked up inside
                        // it rather than in the fragment view.
                        val redeemRowView = ViewFinder.findView(2131362297, view)
                        if (redeemRowView != null) {
                            // missingRowId tracks the row's children on its own, and the throw
                            // after this branch resolves it through redeemRowView's resources.
                            var missingRowId = 2131362299
                            val redeemTitle = ViewFinder.findView(2131362299, redeemRowView) as DishTextViewMediumFont?
                            if (redeemTitle != null) {
                                missingRowId = 2131362442
                                if (ViewFinder.findView(2131362442, redeemRowView) as ImageView? != null) {
                                    // The row's ImageView is checked for presence only and is not
                                    // passed on.
                                    val redeemRow = RowBinding(redeemRowView as RelativeLayout, redeemTitle, 8)
                                    // From here the outer lookups resume, so missingId takes over
                                    // again.
                                    missingId = 2131362298
                                    val redeemContainer = ViewFinder.findView(2131362298, view) as RelativeLayout?
                                    if (redeemContainer != null) {
                                        missingId = 2131362343
                                        val divider = ViewFinder.findView(2131362343, view)
                                        if (divider != null) {
                                            missingId = 2131362396
                                            val progressBar = ViewFinder.findView(2131362396, view) as ProgressBar?
                                            if (progressBar != null) {
                                                missingId = 2131362397
                                                val progressCard = ViewFinder.findView(2131362397, view) as CardView?
                                                if (progressCard != null) {
                                                    missingId = 2131362398
                                                    if (ViewFinder.findView(2131362398, view) as RelativeLayout? != null) {
                                                        missingId = 2131362399
                                                        val faqLayout = ViewFinder.findView(2131362399, view) as LinearLayout?
                                                        if (faqLayout != null) {
                                                            missingId = 2131362428
                                                            if (ViewFinder.findView(2131362428, view) as RelativeLayout? != null) {
                                                                missingId = 2131362891
                                                                val historyLayout = ViewFinder.findView(2131362891, view) as LinearLayout?
                                                                if (historyLayout != null) {
                                                                    missingId = 2131363035
                                                                    if (ViewFinder.findView(2131363035, view) as DishTextViewRegularFont? != null) {
                                                                        missingId = 2131363037
                                                                        val pendingText = ViewFinder.findView(2131363037, view) as DishTextViewBoldFont?
                                                                        if (pendingText != null) {
                                                                            missingId = 2131363038
                                                                            if (ViewFinder.findView(2131363038, view) as LinearLayout? != null) {
                                                                                missingId = 2131363101
                                                                                if (ViewFinder.findView(2131363101, view) as DishTextViewSemiBoldFont? != null) {
                                                                                    missingId = 2131363132
                                                                                    val recyclerView = ViewFinder.findView(2131363132, view) as RecyclerView?
                                                                                    if (recyclerView != null) {
                                                                                        missingId = 2131363410
                                                                                        val toolbarView = ViewFinder.findView(2131363410, view)
                                                                                        if (toolbarView != null) {
                                                                                            val toolbarBinding = DiscountRowBinding.bind(toolbarView)
                                                                                            missingId = 2131363427
                                                                                            if (ViewFinder.findView(2131363427, view) as RelativeLayout? != null) {
                                                                                                missingId = 2131363467
                                                                                                val totalText = ViewFinder.findView(2131363467, view) as DishTextViewBoldFont?
                                                                                                if (totalText != null) {
                                                                                                // The three DishTextViewRegularFont checks that
                                                                                                // follow only prove the views exist; none of them
                                                                                                // goes into the binding.
                                                                                                missingId = 2131363472
                                                                                                if (ViewFinder.findView(2131363472, view) as DishTextViewRegularFont? != null) {
                                                                                                missingId = 2131363473
                                                                                                if (ViewFinder.findView(2131363473, view) as DishTextViewRegularFont? != null) {
                                                                                                missingId = 2131363474
                                                                                                if (ViewFinder.findView(2131363474, view) as DishTextViewRegularFont? != null) {
                                                                                                missingId = 2131363481
                                                                                                val earnedText = ViewFinder.findView(2131363481, view) as DishTextViewBoldFont?
                                                                                                if (earnedText != null) {
                                                                                                missingId = 2131363461
                                                                                                val redeemedText = ViewFinder.findView(2131363461, view) as DishTextViewBoldFont?
                                                                                                if (redeemedText != null) {
                                                                                                // A root that is not a LinearLayout throws
                                                                                                // ClassCastException here, not the missing-view
                                                                                                // error.
                                                                                                val root = view as LinearLayout
                                                                                                val newBinding = ChangePasswordBinding(
                                                                                                    root, balanceText, redeemRow, redeemContainer,
                                                                                                    divider, progressBar, progressCard, faqLayout, historyLayout,
                                                                                                    pendingText, recyclerView, toolbarBinding, totalText, earnedText,
                                                                                                    redeemedText
                                                                                                )
                                                                                                // Assigned before onResume can run, since onResume
                                                                                                // reads this field.
                                                                                                binding = newBinding
                                                                                                SpannableUtilsKt.setupToolbar(this, toolbarBinding,
                                                                                                    DispatcherProvider.provide(), null, 22)
                                                                                                // The adapter starts with an empty list, and this
                                                                                                // same instance goes to CoinsObserver together with
                                                                                                // the binding.
                                                                                                val adapter = PointsAdapter(ArrayList())
                                                                                                // A RecyclerView lays out nothing without a layout
                                                                                                // manager; the VERTICAL divider matches
                                                                                                // LinearLayoutManager's default orientation.
                                                                                                recyclerView.layoutManager = LinearLayoutManager(view.context)
                                                                                                recyclerView.addItemDecoration(
                                                                                                    DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
                                                                                                )
                                                                                                recyclerView.adapter = adapter
                                                                                                val coinsData = viewModelLazy.value.coinsData
                                                                                                // Observing with viewLifecycleOwner removes the
                                                                                                // observer when the view is destroyed, so recreating
                                                                                                // the view adds a fresh one instead of stacking them
                                                                                                // on the fragment's longer lifecycle.
                                                                                                coinsData.observe(
                                                                                                    viewLifecycleOwner,
                                                                                                    FunctionObserver(CoinsObserver(newBinding, this, adapter), 19)
                                                                                                )
                                                                                                // Loading is requested after observing, so the
                                                                                                // result reaches the observer whether it arrives at
                                                                                                // once or later; LiveData also redelivers its latest
                                                                                                // value to a newly added observer.
                                                                                                viewModelLazy.value.loadCoinsData()
                                                                                                // Returning skips both throws below.
                                                                                                return
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The row was bound; the missing view is one of the outer ones.
                                    return@bindViews
                                }
                            }
                            // Reached only when a child of the row is missing; outer failures go
                            // to the throw at the end instead.
                            throw NullPointerException(
                                "Missing required view with ID: " + redeemRowView.resources.getResourceName(missingRowId)
                            )
                        }
                    }
                }
            }
        }
        // Covers every outer view, including the row root itself when it is absent.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
