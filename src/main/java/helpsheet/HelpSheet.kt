package helpsheet

/** The voucher screen's help sheet: "the merchant did not honour this deal". */
object HelpSheet {
    /** Asked to report the deal's issue (or to call, for deals whose provider takes calls). */
    interface Listener {
        fun onHelpRequested()
    }
}
