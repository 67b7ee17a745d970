package androidx.compose.ui.layout

// A ContentScale constant under its minified name.
object j_2 {
    val b: ContentScale = ContentScale.Fit
}
