package kotlin.text

// The standard library's table of each byte's two lower-case hex digits, the first in the high 8
// bits, for ComposeUtils.
object HexDigitTable {
    /**
     * Index with the byte's unsigned value, 0 to 255; a negative index throws.
     */
    @JvmField
    val BYTE_TO_LOWER_CASE_HEX_DIGITS = IntArray(256) { ("0123456789abcdef"[it shr 4].code shl 8) or "0123456789abcdef"[it and 15].code }
}
