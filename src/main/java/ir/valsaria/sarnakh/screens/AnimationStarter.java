/*
 * Zero-argument callback that sets a shared Compose boolean state to true and then passes one
 * fixed triple of floats to the view model's configure call. The variant given at construction
 * picks the triple. Variants 0 and 3 pass the same triple, and any variant outside 0 to 3 takes
 * the default triple.
 */
package ir.valsaria.sarnakh.screens;

import androidx.compose.runtime.MutableState;

import ir.valsaria.sarnakh.viewModel.TintViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnimationStarter implements Function0 {
    public final int variant;
    public final TintViewModel viewModel;
    public final MutableState state;

    public AnimationStarter(TintViewModel viewModel, MutableState state, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // In each branch the state is written before configure runs, and the branch returns Unit
        // because Kotlin's Function0 must return an object.
        switch (this.variant) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                this.viewModel.configure(0.315f, 0.5f, 3.6f);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.TRUE);
                this.viewModel.configure(0.65f, 0.5f, 2.7f);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.TRUE);
                this.viewModel.configure(0.25f, 0.0f, 1.0f);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.TRUE);
                this.viewModel.configure(0.315f, 0.5f, 3.6f);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.TRUE);
                this.viewModel.configure(0.57f, 0.7f, 2.5f);
                return Unit.INSTANCE;
        }
    }
}
