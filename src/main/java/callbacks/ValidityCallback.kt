package callbacks

/** Told whether a form's input is valid now, each time that changes. */
typealias ValidityCallback = (Boolean) -> Unit
