package shipmentui

import androidx.fragment.app.Fragment

/** What the shipments list gets lazily, by [kind]: 0 the owner of its view model (the activity), 1 its arguments. */
class AllShipmentsInitializer(private val fragment: Fragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = if (kind == 0) fragment.requireActivity() else fragment.arguments ?: Unit
}

/** What the manage-shipment screen gets lazily, by [kind]: 0 the owner of its view model (the activity), 1 its arguments. */
class ManageInitializer(private val fragment: Fragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = if (kind == 0) fragment.requireActivity() else fragment.arguments ?: Unit
}
