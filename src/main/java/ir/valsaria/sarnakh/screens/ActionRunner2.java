package ir.valsaria.sarnakh.screens;

import ir.valsaria.sarnakh.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;

import kotlinx.serialization.internal.EnumDescriptor;

public final class ActionRunner2 implements Function0 {
    public final Object primary;
    public final Object secondary;
    public final int value;
    public final int variant;

    public ActionRunner2(int i, int variant, Object obj, Object obj2) {
        this.variant = variant;
        this.primary = obj;
        this.secondary = obj2;
        this.value = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((Function1) this.primary).invoke(Integer.valueOf(R.raw.knock_dialog_sound));
                ((Function1) this.secondary).invoke(Integer.valueOf(this.value));
                break;
            case 1:
                CharSequence charSequence = (CharSequence) this.secondary;
                return Regex.a((Regex) this.primary, charSequence, this.value);
            default:
                String str = (String) this.primary;
                return EnumDescriptor.e(this.value, str, (EnumDescriptor) this.secondary);
        }
        return Unit.INSTANCE;
    }

    public ActionRunner2(int i, String str, EnumDescriptor enumDescriptor) {
        this.variant = 2;
        this.value = i;
        this.primary = str;
        this.secondary = enumDescriptor;
    }
}
