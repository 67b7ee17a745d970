package ir.valsaria.sarnakh.screens;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import kotlin.ranges.RangesKt;

public final class ZoomDragHandler implements Function3 {
    public final MutableFloatState scale;
    public final MutableFloatState rotation;

    public ZoomDragHandler(MutableFloatState mutableFloatState, MutableFloatState mutableFloatState2) {
        this.scale = mutableFloatState;
        this.rotation = mutableFloatState2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        float zoomChange = ((Number) obj).floatValue();
        float rotationChange = ((Number) obj3).floatValue();
        MutableFloatState mutableFloatState = this.scale;
        mutableFloatState.setFloatValue(RangesKt.coerceIn(mutableFloatState.getFloatValue() * zoomChange, 0.5f, 3.0f));
        MutableFloatState mutableFloatState2 = this.rotation;
        mutableFloatState2.setFloatValue(mutableFloatState2.getFloatValue() + rotationChange);
        return Unit.INSTANCE;
    }
}
