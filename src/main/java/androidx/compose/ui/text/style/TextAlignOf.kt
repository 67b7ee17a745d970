package androidx.compose.ui.text.style

// TextAlign(value) (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End).
fun textAlignOf(value: Int): TextAlign = TextAlign.values()[value - 1]
