package ime

/** The platform's input connection under the name render/TypefaceHelper uses. */
typealias InputConnCompat = android.view.inputmethod.InputConnection
