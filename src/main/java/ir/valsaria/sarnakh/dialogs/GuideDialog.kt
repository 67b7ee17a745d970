/*
 * Shows an eight-page picture guide over a dimmed full-screen backdrop and lets the player page
 * through it by tapping. The screen is split into two equal tap areas. One advances through a
 * GuidePageOrMuteClick, which calls onGuideCompleted after the last page. The other steps back.
 * The page position lives in local remembered state, while visibility and completion belong to the
 * caller.
 */
package ir.valsaria.sarnakh.dialogs

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import ir.valsaria.sarnakh.R

@Composable
fun GuideDialog(
    page: Int,
    visible: Boolean,
    onGuideCompleted: () -> Unit,
    playSound: (Int) -> Unit
) {
    // Only page values 0 and 1 pass this check. Returning before any remember call drops the
    // remembered page, so the guide restarts at page 1 the next time it is shown.
    if (!visible || page < 0 || page >= 2) {
        return // Don't render if not visible or page is out of bounds (0 or 1)
    }
    // Pages are 1-based, from 1 to 8, so page 3 shows guideImages[2].
    val currentPage = remember { mutableIntStateOf(1) }
    val guideImages = listOf(
        R.drawable.guid1, R.drawable.guid2, R.drawable.guid3, R.drawable.guid4,
        R.drawable.guid5, R.drawable.guid6, R.drawable.guid7, R.drawable.guid8
    )

    // Because of the early return above, the target is 1f whenever this runs, and the overlay
    // fades in over 300 ms.
    val alpha by animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = tween(durationMillis = 300),
        label = "guideFadeAnimation"
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f))
            .alpha(alpha) // Apply animated alpha here
    ) {
        Row(modifier = Modifier.fillMaxSize()) {
            // This is the forward tap area. Kind 0 makes the click object use currentPage as the
            // counter and onGuideCompleted as the finish callback. For example, a tap on page 8
            // calls onGuideCompleted and leaves the page at 8.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null, // Avoid ripple effect on these
                        onClick = GuidePageOrMuteClick(playSound, onGuideCompleted, currentPage, kind = 0)
                    )
            )
            // This is the backward tap area. It plays the sound on every tap, even on page 1,
            // where the page does not change.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null, // Avoid ripple effect
                        onClick = {
                            // Step back one page
                            playSound(R.raw.parch)
                            if (currentPage.intValue > 1) {
                                currentPage.intValue -= 1
                            }
                        }
                    )
            )
        }

        // Image will fill the screen and scale accordingly
        Image(
            painter = painterResource(id = guideImages[currentPage.intValue - 1]), // 1-based index to 0-based
            contentDescription = "Guide Page ${currentPage.intValue}",
            modifier = Modifier
                .fillMaxSize() // تصویر به اندازه کل صفحه گسترش می‌یابد
                .align(Alignment.Center),
            contentScale = ContentScale.Fit // مقیاس بندی متناسب با عرض یا ارتفاع صفحه
        )
    }
}
