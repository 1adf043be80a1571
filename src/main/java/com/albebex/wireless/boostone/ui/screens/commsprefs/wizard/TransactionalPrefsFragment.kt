/*
 * Supplies the transactional step of the wizard, limited to the SMS and email channels. It also
 * shows the channel label, wires the expander, and keeps the content in step with the base class's
 * preferenceState for the lifetime of the view.
 */
package com.albebex.wireless.boostone.ui.screens.commsprefs.wizard

import android.view.View
import com.albebex.wireless.boostone.R
import commsprefs.BasePrefsFragment
import commsprefs.TransactionalBinder
import commsprefs.TransactionalCallback
import flows.FlowBinder
import model.ContactCategory
import model.ContactChannel
import viewbindings.PrefsBinding

class TransactionalPrefsFragment: BasePrefsFragment() {

    override val category = ContactCategory.TRANSACTIONAL
    override val channels = setOf(ContactChannel.SMS, ContactChannel.EMAIL)
    override val layoutId = R.id.fragment_commsprefs_transactional

    override fun bindContent(binding: PrefsBinding) {
        binding.header.text = getString(R.string.msg_transactional_header)
        binding.body.text = getString(R.string.msg_transactional_body)

        // Unlike the button handlers on the other steps, this click handler is built from the
        // binding rather than the fragment.
        binding.expander.setOnClickListener(TransactionalCallback(binding, 4))

        binding.channelLabel.setVisibility(View.VISIBLE)
        FlowBinder.flowBind(preferenceState, viewLifecycleOwner, TransactionalBinder(3, binding, this))
    }
}
