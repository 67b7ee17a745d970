@file:OptIn(InternalComposeApi::class)

package ir.valsaria.sarnakh.components

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.GraphicsLayerScope

// Members of Compose classes under the minified names that the compiled bodies in this folder
// call them by.

internal fun Composer.l(value: Any?): Boolean = changedInstance(value)
internal fun Composer.s(): Boolean = skipping
internal fun Composer.v() = skipToGroupEnd()
internal fun Composer.E(): Int = compoundKeyHash
internal fun Composer.y(): CompositionLocalMap = currentCompositionLocalMap
internal fun Composer.t(): Any? = applier
internal fun Composer.r() = startReusableNode()
internal fun Composer.m(): Boolean = inserting
internal fun <T> Composer.u(factory: () -> T) = createNode(factory)
internal fun Composer.z() = useNode()
internal fun Composer.g(): Any? = rememberedValue()
internal fun Composer.I() = endNode()

internal fun Animatable<*, *>.e(): Any? = value

internal fun GraphicsLayerScope.i(value: Float) { scaleX = value }
internal fun GraphicsLayerScope.c(value: Float) { scaleY = value }
internal fun GraphicsLayerScope.g(value: Float) { translationX = value }
internal fun GraphicsLayerScope.d(value: Float) { translationY = value }
internal fun GraphicsLayerScope.b(value: Float) { rotationZ = value }
