/*
 * Shows one entry from the notification history held by a shared view model. onViewCreated first
 * finds every required view, throwing with the id of the first one that is missing. It then sets
 * up the toolbar, reads the notification id from the arguments and looks for the matching item in
 * the first value of the view model's notificationHistory replay cache. If the cache is empty or
 * no item matches, it returns and leaves the views as laid out. Title, message and date are always
 * filled; the subtitle, image and call-to-action button are shown only when their fields are
 * non-null and non-blank.
 */
package com.albebex.wireless.boostone.ui.screens.notificationdetails

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import clicks.FragmentClickListener
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.core.model.NotificationHistoryItem
import com.google.android.material.button.MaterialButton
import common.DateFormats
import databinding.ToolbarBinding
import extensions.UiExtensions
import injection.ViewModelLoader
import providers.FragmentProviders
import inbox.NotificationsViewModel

class NotificationDetailsFragment : Fragment(R.layout.fragment_notification_details) {

    val firstDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, FragmentProviders(this, 1))

    val secondDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, FragmentProviders(this, 2))

    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first read of value must come from one
     * thread; here that is onViewCreated on the main thread.
     */
    val viewModel = lazy(LazyThreadSafetyMode.NONE, ViewModelLoader(13, this, FragmentProviders(this, 0)))

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.cta_button
        // Each lookup records its id in missingId before it runs. When findViewById returns null,
        // every nested let is skipped and control reaches the throw below with that id; for
        // example, if detail_image is absent, missingId is detail_image at that point.
        view.findViewById<MaterialButton>(R.id.cta_button)?.let { ctaLink ->
            missingId = R.id.detail_date
            view.findViewById<TextView>(R.id.detail_date)?.let { detailDate ->
                missingId = R.id.detail_image
                view.findViewById<ImageView>(R.id.detail_image)?.let { detailImage ->
                    missingId = R.id.detail_message
                    view.findViewById<TextView>(R.id.detail_message)?.let { detailMessage ->
                        missingId = R.id.detail_subtitle
                        view.findViewById<TextView>(R.id.detail_subtitle)?.let { detailSubtitle ->
                            missingId = R.id.detail_title
                            view.findViewById<TextView>(R.id.detail_title)?.let { detailTitle ->
                                missingId = R.id.top_bar
                                view.findViewById<View>(R.id.top_bar)?.let { topBar ->
                                    val config = ToolbarBinding.bind(topBar)
                                    // Throws ClassCastException if the root of the inflated layout
                                    // is not a ConstraintLayout.
                                    val root = view as ConstraintLayout

                                    com.albebex.wireless.boostone.ui.SpannableUtils.setupToolbar(
                                        this,
                                        config,
                                        true,
                                        false,
                                        emptyList(),
                                        null,
                                    )
                                    val notificationViewModel =
                                        viewModel.value as NotificationsViewModel

                                    // The caller must put a "notification_id" string in the
                                    // arguments; without it, !! throws NullPointerException.
                                    val notificationId =
                                        requireArguments().getString("notification_id")!!

                                    // Only the first list in the replay cache is searched, and the
                                    // first item with an equal id wins. An empty cache or no match
                                    // ends the method quietly, without the exception used for
                                    // missing views.
                                    val item =
                                        ((
                                            notificationViewModel.notificationHistory.replayCache
                                                .firstOrNull() as List<NotificationHistoryItem>?
                                        ))?.firstOrNull { (it.notificationId == notificationId) }
                                            ?: return
                                    detailTitle.setText(item.title)
                                    detailMessage.setText(item.message)

                                    // receivedTimeSec is in seconds and the formatter gets
                                    // milliseconds, so 90 becomes 90000.
                                    detailDate.setText(
                                        DateFormats.notificationDateFormat.format(
                                            item.receivedTimeSec *
                                                1000,
                                        ),
                                    )
                                    item.subTitle?.let {
                                        if (!it.isBlank()) {
                                            // 0 is View.VISIBLE. Visibility is only set here, so a
                                            // null or blank subtitle leaves the view as the layout
                                            // defines it.
                                            detailSubtitle.visibility = 0
                                            detailSubtitle.text =
                                                item.subTitle
                                        }
                                    }

                                    item.imageUrl?.let {
                                        if (!it.isBlank()) {
                                            detailImage.visibility = 0

                                            UiExtensions.loadImage(
                                                detailImage,
                                                item.imageUrl,
                                                null,
                                                14,
                                            )
                                            // Image height scales with the screen height
                                            val screen = Resources.getSystem()
                                            // This scales 260 px per 900 px of physical screen
                                            // height, using system-wide metrics. A 1800 px screen
                                            // gives 2.0 * 260 = 520; a 2400 px screen gives
                                            // 693.33, truncated to 693.
                                            val height = (
                                                (
                                                    screen.getDisplayMetrics().heightPixels /
                                                        900.0f
                                                ) * 260
                                                ).toInt()

                                            val layoutParams =
                                                detailImage.layoutParams
                                            layoutParams.height = height
                                            // Assigning the params back through the setter
                                            // requests a new layout; changing height on the object
                                            // alone would not.
                                            detailImage.layoutParams = layoutParams
                                        }
                                    }

                                    item.deepLinkUri?.let {
                                        if (!it.isBlank()) {
                                            ctaLink.visibility = 0

                                            // A null ctaLabel keeps the button's existing text.
                                            item.ctaLabel?.let {
                                                ctaLink.text = it
                                            }
                                            // The inner let's scope has ended, so it here is the
                                            // non-blank deepLinkUri and not the label.
                                            ctaLink.setOnClickListener(
                                                FragmentClickListener(9, this, it),
                                            )
                                        }
                                    }
                                    // Returning here keeps the missing-view throw below for failed
                                    // lookups only.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/name" form of the id recorded by the last
        // lookup attempted.
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId)),
        )
    }
}
