package k5

import I6.AccountState
import L4.MyBillBinding
import com.albebex.wireless.app_infinite.model.invoice.Invoice2
import com.albebex.wireless.app_infinite.ui.screens.mybill.MyBillFragment
import kotlin.jvm.internal.Ref

/**
 * Observes one of the bill's two sources, the account's lines ([account]) and the bill ([invoice]), keeping its value;
 * once both are in, shows the bill's lines of the account's lines. A bill the server does not give is logged.
 */
class BillObserver private constructor(
    private val fragment: MyBillFragment,
    private val binding: MyBillBinding,
    private val account: Ref.ObjectRef<Any?>,
    private val invoice: Ref.ObjectRef<Any?>,
    private val isAccount: Boolean,
) : (Any?) -> Unit {
    /** The observer of the account's lines. */
    constructor(account: Ref.ObjectRef<Any?>, invoice: Ref.ObjectRef<Any?>, fragment: MyBillFragment, binding: MyBillBinding) :
        this(fragment, binding, account, invoice, true)

    /** The observer of the bill. */
    constructor(fragment: MyBillFragment, binding: MyBillBinding, account: Ref.ObjectRef<Any?>, invoice: Ref.ObjectRef<Any?>) :
        this(fragment, binding, account, invoice, false)

    override fun invoke(value: Any?) {
        if (isAccount) account.element = value else invoice.element = value
        if (!isAccount && value == null) MyBillFragment.logBillApiFailure(fragment, "No bill")
        val state = account.element as? AccountState ?: return
        val bill = invoice.element as? Invoice2 ?: return
        MyBillFragment.bindInvoice(fragment, binding, bill, MyBillFragment.linesForSubscriptions(fragment, bill.lines, state.subscriptions))
    }
}
