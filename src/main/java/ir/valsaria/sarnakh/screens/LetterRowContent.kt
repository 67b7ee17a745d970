/*
 * Draws a row of letter tiles inside a FlowRow, each tile a stone image with its letter centred on
 * top, and passes taps and long presses back to the caller through the two callbacks. The class
 * takes items, drawable ids and offsets as parallel lists matched by index. Its invoke runs as an
 * extension on FlowRowScope so each tile can use alignByBaseline. A selected item is drawn greyed
 * and faded, and its tile ignores input.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpOffset
import theme.AppFontFamily as HindFontFamily
import ir.valsaria.sarnakh.model.LetterItem
import app.ui.scaledDp
import app.ui.scaledSp

// Letter row renderer
private class LetterRowContent(
    private val items: List<LetterItem>,
    private val ids: List<Int>,
    private val stoneSizes: Map<Int, StoneSize>,
    private val offsets: List<DpOffset>,
    private val onItemClick: (LetterItem) -> Unit,
    private val onItemLongClick: (LetterItem) -> Unit,
) {
    /**
     * Renders one tappable tile per letter inside a FlowRow; items, ids and offsets are matched by
     * index, so ids decides how many tiles appear.
     */
    @Composable
    operator fun FlowRowScope.invoke() {
        // Only indices present in both items and ids produce a tile, so 5 items with 3 ids draw 3
        // tiles, and extra ids are ignored.
        items.forEachIndexed { index, item ->
            if (index < ids.size) {
                val drawableId = ids[index]
                // A drawable with no entry in stoneSizes falls back to a 40 scaled dp tile, so every
                // id still gets a size.
                val size = stoneSizes[drawableId] ?: StoneSize(40.scaledDp())
                // The letter's opacity eases between 1 and 0.5 over 120 ms whenever isSelected
                // flips, rather than jumping.
                val letterAlpha by androidx.compose.animation.core.animateFloatAsState(
                    targetValue = if (item.isSelected) 0.5f else 1f,
                    animationSpec = androidx.compose.animation.core.tween(durationMillis = 120),
                )
                Box(
                    modifier = Modifier
                        .then(this.run {
                            // Going through the FlowRowScope receiver gives access to
                            // alignByBaseline, which lines tiles up by the baseline their content
                            // reports.
                            Modifier
                                .size(size.size)
                                .alignByBaseline()
                        })
                        .then(this.run {
                            // Assumes offsets has at least as many entries as ids; a shorter list
                            // throws IndexOutOfBoundsException here, since only ids.size is
                            // checked.
                            val offset = offsets[index]
                            // Modifier.offset moves only where the tile is drawn, so neighbouring
                            // tiles keep their flow positions.
                            Modifier.offset(offset.x, offset.y)
                        })
                        .then(
                            Modifier.combinedClickable(enabled = !item.isSelected, onLongClick = { onItemLongClick(item) }) {
                                // With enabled tied to !isSelected, a selected tile reacts to
                                // neither tap nor long press.
                                onItemClick(item)
                            }
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // The image fills the same size as its Box, and ContentScale.Fit keeps the
                    // drawable's aspect ratio within it.
                    Image(
                        painter = painterResource(drawableId),
                        contentDescription = null,
                        modifier = Modifier
                            .size(size.size)
                            .clip(RoundedCornerShape(8.scaledDp())),
                        contentScale = ContentScale.Fit,
                        colorFilter = if (item.isSelected) {
                            // A saturation of 0 turns the stone image grey for selected items.
                            ColorFilter.colorMatrix(
                                ColorMatrix().apply { setToSaturation(0f) }
                            )
                        } else null,
                    )
                    // The letter is drawn above the image because Box stacks its children in
                    // order.
                    Text(
                        text = item.char.toString(),
                        fontSize = 16.scaledSp(),
                        fontWeight = FontWeight.Bold,
                        fontFamily = HindFontFamily,
                        color = if (item.isSelected) Color.DarkGray else Color.Black,
                        modifier = Modifier.alpha(letterAlpha),
                    )
                }
            }
        }
    }
}
