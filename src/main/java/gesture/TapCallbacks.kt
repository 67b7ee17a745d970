package gesture

import androidx.compose.ui.geometry.Offset

/** The onTap callbacks of the press rows; variant 2 (PointerClickHandler) does nothing, its click runs on release. */
class TapCallbacks(val variant: Int) : (Offset) -> Unit {
    /**
     * The offset is ignored for every variant, so a tap changes nothing here.
     */
    override fun invoke(offset: Offset) = Unit
}
