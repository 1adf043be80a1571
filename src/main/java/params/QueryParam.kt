package params

/** A query parameter of a web page's address. */
data class QueryParam(val name: String, val value: String?)
