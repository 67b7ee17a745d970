/*
 * Fades a background in or out and tracks, in two caller-held flags, whether it renders and
 * whether its load callback has fired this visible period.
 */
package ir.valsaria.sarnakh.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

internal suspend fun backgroundLoadAnimation(
    isVisible: Boolean,
    alpha: Animatable<Float, *>,
    animationDuration: Int,
    scale: Animatable<Float, *>,
    onLoadFinished: (() -> Unit)?,
    shouldRender: MutableState<Boolean>,
    loadFinishedCalled: MutableState<Boolean>
) {
    if (!isVisible) {
        alpha.animateTo(0f, animationSpec = tween(durationMillis = animationDuration))
        scale.animateTo(targetValue = 1f, animationSpec = tween(durationMillis = animationDuration))
        // Rendering stops only after the fade-out ends, and resetting the flag lets the next show
        // call onLoadFinished again.
        shouldRender.value = false
        loadFinishedCalled.value = false
        return
    }

    // Set before the animations run so the content is drawn while it fades in.
    shouldRender.value = true

    alpha.animateTo(targetValue = 1f, animationSpec = tween(durationMillis = animationDuration))
    scale.animateTo(targetValue = 1f, animationSpec = tween(durationMillis = animationDuration))

    if (!loadFinishedCalled.value) {
        loadFinishedCalled.value = true
        onLoadFinished?.invoke()
    }
}
