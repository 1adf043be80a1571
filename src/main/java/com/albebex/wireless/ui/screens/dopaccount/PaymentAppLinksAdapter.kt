package com.albebex.wireless.ui.screens.dopaccount

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.remoteconfig.AppLinks

/** The account tab's plan and payment links (remote config `account_list_new`), each a row with its label. */
class PaymentAppLinksAdapter(
    private val context: Context,
    private val links: List<AppLinks>,
    private val listener: AppLinkClickListener,
) : RecyclerView.Adapter<PaymentAppLinksAdapter.Holder>() {

    interface AppLinkClickListener {
        fun onAppLinkClicked(appLink: AppLinks)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.settings_link_label)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.settings_link_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val link = links[position]
        holder.label.text = link.linkLabel
        holder.itemView.setOnClickListener { listener.onAppLinkClicked(link) }
    }

    override fun getItemCount() = links.size
}
