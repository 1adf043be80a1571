package orders

import activationflow.ImeiValidation

/** The outcomes of an IMEI check besides [OrderHistorySuccess]. */
object OrderHistoryViewModel {
    /** A check the server refused ([data] says the IMEI is not valid). */
    class Failure(val data: ImeiValidation)
}
