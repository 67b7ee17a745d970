/*
 * Shows a decoded image over a nearly opaque black backdrop, with three buttons along the bottom
 * edge. The image's scale and rotation are read from the two float states during composition, so
 * each change to them recomposes and redraws it. The two outer buttons both give onNavigate and
 * the rotation state to a RotateAngleAction and differ only in the last argument and the mirrored
 * icon. The middle button runs a ResultCallbackAction built from onRetry and onNavigate.
 */
package ir.valsaria.sarnakh.screens

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.TransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import ir.valsaria.sarnakh.R
import ir.valsaria.sarnakh.components.AnimatedButton
import ir.valsaria.sarnakh.components.EnterAnimation
import ir.valsaria.sarnakh.dialogs.ResultCallbackAction
import app.ui.scaledDp

/**
 * Full-screen image viewer; panOffset is applied as the scale on both axes and rotation as the Z
 * rotation, both driven by transformState. Its buttons play their click through onNavigate.
 */
@Composable
fun ZoomableImageContent(
    imageBytes: ByteArray,
    transformState: TransformableState,
    panOffset: MutableFloatState,
    rotation: MutableFloatState,
    onNavigate: (Int) -> Unit,
    onRetry: () -> Unit
) {
    // The empty click handler with no indication takes taps on the backdrop, so they do not fall
    // through to content drawn beneath, and no ripple is shown.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(Color.Black.copy(alpha = 0.95f), RectangleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {}
            )
    ) {
        // decodeByteArray returns null for bytes it cannot decode, and the !! then throws a
        // NullPointerException. The result is not remembered, so the bytes are decoded again
        // whenever this content recomposes.
        val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)!!
        // graphicsLayer scales and rotates around the centre of the padded area without changing
        // the layout. For example, a panOffset of 2 draws the image twice as large each way, and a
        // rotation of 90 turns it a quarter turn clockwise. transformable passes pinch, pan and
        // rotate gestures to transformState.
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = "Zoomable Image",
            modifier = Modifier
                .fillMaxSize()
                .padding(scaledDp(16))
                .graphicsLayer(
                    scaleX = panOffset.floatValue,
                    scaleY = panOffset.floatValue,
                    rotationZ = rotation.floatValue
                )
                .transformable(state = transformState)
        )
        // This column comes after the image in the Box, so it is drawn on top and its buttons
        // receive taps first.
        Column(
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Bottom
            ) {
                // Its onClick is kept across recompositions until onNavigate changes, and the
                // rotation state is the one captured when it was built. The scale(-1, 1) flips
                // only the drawing, not the layout.
                AnimatedButton(
                    width = scaledDp(25),
                    height = scaledDp(25),
                    animation = EnterAnimation.FromBottomLeft,
                    // Mirrored: this one turns the picture the other way
                    modifier = Modifier.padding(scaledDp(16)).scale(-1f, 1f),
                    onClick = remember(onNavigate) { RotateAngleAction(onNavigate, rotation, 0) as () -> Unit },
                    iconRes = R.drawable.zoom_rotate_right
                )
                // This handler is rebuilt whenever either onRetry or onNavigate changes.
                AnimatedButton(
                    width = scaledDp(25),
                    height = scaledDp(25),
                    animation = EnterAnimation.FromBottom,
                    modifier = Modifier.padding(scaledDp(16)),
                    onClick = remember(onRetry, onNavigate) { ResultCallbackAction(onRetry, onNavigate) as () -> Unit },
                    iconRes = R.drawable.retry
                )
                // Uses the same icon without the flip and passes 1 where the left button passes 0.
                AnimatedButton(
                    width = scaledDp(25),
                    height = scaledDp(25),
                    animation = EnterAnimation.FromBottomRight,
                    modifier = Modifier.padding(scaledDp(16)),
                    onClick = remember(onNavigate) { RotateAngleAction(onNavigate, rotation, 1) as () -> Unit },
                    iconRes = R.drawable.zoom_rotate_right,
                )
            }
        }
    }
}
