package orders

import activationflow.ImeiValidation

/** An IMEI check that the server answered, with what it found ([data]). */
class OrderHistorySuccess(val data: ImeiValidation)
