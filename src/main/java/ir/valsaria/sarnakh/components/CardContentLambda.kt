/*
 * Ignores its ColumnScope and composes LayoutComponents.columnTextContent with changed 0, unless
 * changed & 0x11 equals 16 (bit 4 set, bit 0 clear) and the composer allows skipping.
 */
package ir.valsaria.sarnakh.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer

object CardContentLambda : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            LayoutComponents.columnTextContent(composer, 0)
        }
    }
}
