package ir.valsaria.sarnakh.screens;

import androidx.compose.runtime.MutableState;

import ir.valsaria.sarnakh.viewModel.TintViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnimationStarter implements Function0 {
    public final int variant;
    public final TintViewModel viewModel;
    public final MutableState state;

    public AnimationStarter(TintViewModel appViewModel2, MutableState mutableState, int variant) {
        this.variant = variant;
        this.viewModel = appViewModel2;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                MutableState mutableState = this.state;
                Boolean value = Boolean.valueOf(true);
                mutableState.setValue(value);
                this.viewModel.configure(0.315f, 0.5f, 3.6f);
                return Unit.INSTANCE;
            case 1:
                MutableState mutableState2 = this.state;
                Boolean value2 = Boolean.valueOf(true);
                mutableState2.setValue(value2);
                this.viewModel.configure(0.65f, 0.5f, 2.7f);
                return Unit.INSTANCE;
            case 2:
                MutableState mutableState3 = this.state;
                Boolean value3 = Boolean.valueOf(true);
                mutableState3.setValue(value3);
                this.viewModel.configure(0.25f, 0.0f, 1.0f);
                return Unit.INSTANCE;
            case 3:
                MutableState mutableState4 = this.state;
                Boolean value4 = Boolean.valueOf(true);
                mutableState4.setValue(value4);
                this.viewModel.configure(0.315f, 0.5f, 3.6f);
                return Unit.INSTANCE;
            default:
                MutableState mutableState5 = this.state;
                Boolean value5 = Boolean.valueOf(true);
                mutableState5.setValue(value5);
                this.viewModel.configure(0.57f, 0.7f, 2.5f);
                return Unit.INSTANCE;
        }
    }
}
