/*
 * Entry styles; only the diagonal values start offset, the rest only fade.
 */
package ir.valsaria.sarnakh.components

enum class EnterAnimation {
    FadeIn,
    FromRight,
    FromLeft,
    FromTop,
    FromBottom,
    FromTopLeft,
    FromTopRight,
    FromBottomLeft,
    FromBottomRight,
}
