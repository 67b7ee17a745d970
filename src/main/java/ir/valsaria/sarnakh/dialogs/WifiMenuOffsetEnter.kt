package ir.valsaria.sarnakh.dialogs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.keyframes

// Slides the menu into place with a short overshoot and bounce back
suspend fun wifiMenuOffsetEnter(offsetX: Animatable<Float, AnimationVector1D>){
    offsetX.animateTo(
        0f,
        keyframes {
            durationMillis = 600
            // Keyframe times are milliseconds within durationMillis; the final 0f at 600 matches
            // the target, so the motion ends without a jump.
            30f at 200
            -15f at 350
            -5f at 450
            0f at 600
        }
    )
}
