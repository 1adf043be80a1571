/*
 * Builds the two settings pages in code as vertical LinearLayouts. submit stores the mobile and
 * email preferences and rebinds, and each bind rebuilds a page's rows from them. Radio rows pass a
 * copy function to settingsCallback and switch rows pass one to settingsListener, so the fragment
 * applies each change to its current preferences.
 */
package settingsparts

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.commsprefs.settings.CommsPrefsSettingsFragment
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.radiobutton.MaterialRadioButton
import model.CommsPrefs
import model.ContactCategory
import model.ContactChannel
import viewmodel.CommsPrefsViewModel

/**
 * The pages of the communication-preferences settings: mobile (the language, the primary contact line, and each
 * category's push and text channels) and email (the emails on file and each category's email channel). A choice goes
 * to the fragment's settingsCallback, a switch to its settingsListener.
 */
class SettingsPagerAdapter(private val fragment: CommsPrefsSettingsFragment) : RecyclerView.Adapter<SettingsPagerAdapter.Page>() {
    class Page(val content: LinearLayout) : RecyclerView.ViewHolder(content)

    /**
     * Holds two nulls until submit is called, so both pages bind empty.
     */
    private var pages: List<CommsPrefs?> = listOf(null, null)

    fun submit(mobileData: CommsPrefs, emailData: CommsPrefs) {
        pages = listOf(mobileData, emailData)
        /**
         * Both pages change at once, so the whole set is rebound.
         */
        notifyDataSetChanged()
    }

    /**
     * There are always two pages, position 0 for mobile and 1 for email, whatever the data.
     */
    override fun getItemCount() = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Page(
        LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        },
    )

    override fun onBindViewHolder(page: Page, position: Int) {
        // Holders are recycled, so the earlier rows are removed before new ones are added.
        page.content.removeAllViews()
        val prefs = pages[position] ?: return
        if (position == 0) {
            title(page, R.string.comms_language_title)
            // LANGUAGES holds (code, label) pairs, and the row whose code equals the saved
            // language starts checked.
            CommsPrefsViewModel.LANGUAGES.forEach { (code, label) ->
                choice(page, label, code == prefs.language) { it.copy(language = code) }
            }
            title(page, R.string.comms_primary_contact_title)
            prefs.mobiles.forEach { number -> choice(page, number, number == prefs.primaryContact) { it.copy(primaryContact = number) } }
            channels(page, prefs, listOf(ContactChannel.PUSH, ContactChannel.SMS))
        } else {
            title(page, R.string.comms_emails_title)
            page.content.addView(TextView(page.content.context).apply {
                // Shows one email per line; an empty list shows the no-email text instead.
                text = prefs.emails.joinToString("\n").ifEmpty { fragment.getString(R.string.comms_no_email) }
            })
            channels(page, prefs, listOf(ContactChannel.EMAIL))
        }
    }

    private fun channels(page: Page, prefs: CommsPrefs, channels: List<ContactChannel>) {
        ContactCategory.entries.forEach { category ->
            title(page, CATEGORY_NAMES.getValue(category))
            channels.forEach { channel ->
                page.content.addView(MaterialSwitch(page.content.context).apply {
                    text = fragment.getString(CHANNEL_NAMES.getValue(channel))
                    // A category missing from preferences leaves its switches off.
                    isChecked = channel in prefs.preferences[category].orEmpty()
                    // The listener is set after isChecked, so the initial state fires no change.
                    setOnCheckedChangeListener { _, on ->
                        fragment.settingsListener?.onChange {
                            val current = it.preferences[category].orEmpty()
                            // The change is built from the preferences the listener holds at that
                            // moment. With PUSH only, turning SMS on stores PUSH and SMS for this
                            // category, and turning PUSH off leaves it empty.
                            it.copy(preferences = it.preferences + (category to if (on) current + channel else current - channel))
                        }
                    }
                })
            }
        }
    }

    private fun title(page: Page, text: Int) {
        page.content.addView(TextView(page.content.context).apply {
            setText(text)
            setTextAppearance(R.style.TextAppearance_Boost_Body)
        })
    }

    private fun choice(page: Page, label: String, selected: Boolean, change: (CommsPrefs) -> CommsPrefs) {
        page.content.addView(MaterialRadioButton(page.content.context).apply {
            text = label
            isChecked = selected
            // With no settingsCallback set, the click changes nothing in the preferences.
            setOnClickListener { fragment.settingsCallback?.onChange(change) }
        })
    }

    companion object {
        /**
         * These are the label resources for the category titles and switch texts, read by
         * channels.
         */
        val CATEGORY_NAMES = mapOf(
            ContactCategory.TRANSACTIONAL to R.string.comms_category_transactional,
            ContactCategory.MARKETING to R.string.comms_category_marketing,
            ContactCategory.THIRD_PARTY to R.string.comms_category_third_party,
        )
        val CHANNEL_NAMES = mapOf(
            ContactChannel.PUSH to R.string.comms_channel_push,
            ContactChannel.SMS to R.string.comms_channel_sms,
            ContactChannel.EMAIL to R.string.comms_channel_email,
        )
    }
}
