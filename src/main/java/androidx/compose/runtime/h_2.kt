package androidx.compose.runtime

// Composer.Empty, the slot value that a first composition reads, under its minified name.
object h_2 {
    @JvmField
    val a: Any = Composer.Empty
}
