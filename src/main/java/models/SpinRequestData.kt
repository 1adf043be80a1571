package models

import requests.SpinRequestBody

/** A spin request: its body, and the host and path of the spin link (split after its ".com/"). */
data class SpinRequestData(val body: SpinRequestBody, val host: String, val path: String)
