/*
 * Serves either as a graphics-layer block or as a sound callback, casting its three untyped
 * constructor values at call time to what the chosen variant needs.
 */
package ir.valsaria.sarnakh.components

import android.content.SharedPreferences
import android.media.SoundPool
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope

// Variant 0 animates a graphics layer, any other variant plays a sound unless sounds are muted.
class LayerOrSoundBlock(
    val source: Any,
    val soundPoolState: Any,
    val soundIdsState: Any,
    val variant: Int
) : Function1<Any?, Unit> {
    override fun invoke(argument: Any?) {
        when (variant) {
            0 -> {
                // Here source, soundPoolState and soundIdsState must be animatables, feeding
                // scaleX, scaleY and alpha in that order; any other type throws
                // ClassCastException.
                val graphicsLayerScope = argument as GraphicsLayerScope
                graphicsLayerScope.scaleX = (source as androidx.compose.animation.core.FloatAnimatable).value
                graphicsLayerScope.scaleY = (soundPoolState as androidx.compose.animation.core.FloatAnimatable).value
                graphicsLayerScope.alpha = (soundIdsState as androidx.compose.animation.core.FloatAnimatable).value
            }
            else -> {
                val soundType = argument as Int
                // A missing flag reads as false, so sounds play until is_sound_muted is stored as
                // true.
                if (!(source as SharedPreferences).getBoolean("is_sound_muted", false)) {
                    val soundPool = (soundPoolState as MutableState<*>).value as SoundPool?
                    if (soundPool != null) {
                        // A null pool or an unmapped sound type is skipped silently; play uses
                        // full volume on both sides, priority 1, no loop and normal rate.
                        val soundId = ((soundIdsState as MutableState<*>).value as Map<*, *>)[soundType] as Int?
                        if (soundId != null) {
                            soundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f)
                        }
                    }
                }
            }
        }
    }
}
