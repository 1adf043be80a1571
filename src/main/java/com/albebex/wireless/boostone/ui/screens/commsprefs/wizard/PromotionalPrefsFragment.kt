/*
 * Supplies the marketing step of the wizard: the MARKETING category, a fixed layout id, and the
 * header and body text, leaving everything else to BasePrefsFragment.
 */
package com.albebex.wireless.boostone.ui.screens.commsprefs.wizard

import com.albebex.wireless.boostone.R
import commsprefs.BasePrefsFragment
import model.ContactCategory
import viewbindings.PrefsBinding

class PromotionalPrefsFragment: BasePrefsFragment() {

    override val category = ContactCategory.MARKETING
    override val layoutId = R.id.fragment_commsprefs_promotional

    override fun bindContent(binding: PrefsBinding) {
        binding.header.text = getString(R.string.msg_promotional_header)
        binding.body.text = getString(R.string.msg_promotional_body)
    }
}
