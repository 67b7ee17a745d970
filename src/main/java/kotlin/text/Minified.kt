package kotlin.text

// Helpers of the standard library under the minified names ComposeUtils uses.

/** `a`: each byte's two lower-case hex digits, the first in the high 8 bits. */
object d_2 {
    @JvmField
    val a = IntArray(256) { ("0123456789abcdef"[it shr 4].code shl 8) or "0123456789abcdef"[it and 15].code }
}

/** `s`: prependIndent(). */
object p_2 {
    @JvmStatic
    fun s(text: String): String = text.prependIndent()
}
