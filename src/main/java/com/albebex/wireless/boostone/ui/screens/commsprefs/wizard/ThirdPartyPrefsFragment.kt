/*
 * Supplies the third-party contact step of the wizard, built on BasePrefsFragment with the
 * THIRD_PARTY category. Its layout id and notification flag are getters rather than stored values.
 * Each read therefore queries the system notification manager again, and the result may differ
 * between reads.
 */
package com.albebex.wireless.boostone.ui.screens.commsprefs.wizard

import com.albebex.wireless.boostone.R
import commsprefs.BasePrefsFragment
import model.ContactCategory
import owner.ViewModelOwnerRef
import producer.ViewModelProducer
import viewbindings.PrefsBinding
import viewmodel.CommsPrefsViewModel

class ThirdPartyPrefsFragment: BasePrefsFragment() {

    /**
     * This is used only to reach the notification helper, and the lazy delegate delays its
     * creation until isNotificationsEnabled is first read.
     */
    private val viewModel: CommsPrefsViewModel by lazy(
            LazyThreadSafetyMode.NONE,
            ViewModelProducer(7, this, ViewModelOwnerRef(this, 11))
    )

    override val category = ContactCategory.THIRD_PARTY

    // Depends on whether notifications are already enabled
    override val layoutId: Int
        get() = if (isNotificationsEnabled) {
            R.id.fragment_commsprefs_thirdparty_push
        } else {
            R.id.fragment_commsprefs_thirdparty_email
        }

    override val isNotificationsEnabled: Boolean
        get() = viewModel.notificationHelper.notificationManager.areNotificationsEnabled()

    override fun bindContent(binding: PrefsBinding) {
        binding.header.text = getString(R.string.msg_thirdparty_header)
        binding.body.text = getString(R.string.msg_thirdparty_footer)
    }
}
