/*
 * Zero-argument callback whose behaviour depends on the variant. Variant 0 casts the target to a
 * Function1 and invokes it with true. Any other variant casts the target to a Context and finishes
 * it if it is an Activity.
 */
package ir.valsaria.sarnakh.screens;

import android.app.Activity;
import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackRunner implements Function0 {
    public final int variant;
    public final Object target;

    public CallbackRunner(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((Function1) this.target).invoke(Boolean.valueOf(true));
                return Unit.INSTANCE;
            default:
                Context context = (Context) this.target;
                // A Context that is not an Activity is left alone, and the call just returns Unit.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                return Unit.INSTANCE;
        }
    }
}
