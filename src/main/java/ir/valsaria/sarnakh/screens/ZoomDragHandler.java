/*
 * Transform-gesture callback that applies each zoom and rotation step to two captured float states
 * and does not read the pan argument.
 */
package ir.valsaria.sarnakh.screens;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import kotlin.ranges.RangesKt;

public final class ZoomDragHandler implements Function3 {
    public final MutableFloatState scale;
    public final MutableFloatState rotation;

    public ZoomDragHandler(MutableFloatState scale, MutableFloatState rotation) {
        this.scale = scale;
        this.rotation = rotation;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object zoomArg, Object panArg, Object rotationArg) {
        float zoomChange = ((Number) zoomArg).floatValue();
        float rotationChange = ((Number) rotationArg).floatValue();
        MutableFloatState scale = this.scale;
        // Zoom multiplies the current scale, and the result is clamped to the range 0.5 to 3.0.
        // For example, a scale of 2.5 times a zoom change of 1.5 gives 3.75, which is stored as
        // 3.0.
        scale.setFloatValue(RangesKt.coerceIn(scale.getFloatValue() * zoomChange, 0.5f, 3.0f));
        MutableFloatState rotation = this.rotation;
        // Rotation just accumulates with no bound, so repeated gestures can take it past 360.
        rotation.setFloatValue(rotation.getFloatValue() + rotationChange);
        return Unit.INSTANCE;
    }
}
