package ir.valsaria.sarnakh.dialogs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.keyframes

//For Animation
private suspend fun animateNewLevelMenuOffsetEnter(offsetX: Animatable<Float, AnimationVector1D>) {

    // Keyframes ignore the start value except as origin; the offset overshoots right to 30, swings
    // to -15 and -5, then settles at 0 by 600 ms.
    val keyframesSpec = keyframes<Float> {
        durationMillis = 600
        30f at 200 // اولین جهش به سمت راست
        -15f at 350 // تمایل به چپ (نوسان اول)
        -5f at 450 // نوسان ضعیف
        0f at 600 // بازگشت به مرکز
    }
    // Suspends until the 600 ms bounce finishes or another animateTo on this Animatable cancels
    // it.
    offsetX.animateTo(
        targetValue = 0f,
        animationSpec = keyframesSpec
    )

}
