package databinding

/** View binding of a screen's top bar: the toolbar layout. */
typealias TopBarBinding = ToolbarBinding
