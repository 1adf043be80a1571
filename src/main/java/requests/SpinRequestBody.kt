package requests

/** The body of a spin request: the fields of the spin link's template body, sent back as they are. */
class SpinRequestBody : LinkedHashMap<String, Any?>()
