package ir.valsaria.sarnakh.dialogs;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * Click handler that starts the verify work in a coroutine instead of blocking the calling thread.
 */
public final class LaunchVerifyAction implements Function0 {
    public final CoroutineScope scope;
    public final String text;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final MutableState fifthState;

    public LaunchVerifyAction(CoroutineScope scope, String text, MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fourthState, MutableState fifthState) {
        this.scope = scope;
        this.text = text;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableState firstState = this.firstState;
        CoroutineScope scope = this.scope;
        String text = this.text;
        MutableState secondState = this.secondState;
        MutableState thirdState = this.thirdState;
        MutableState fourthState = this.fourthState;
        MutableState fifthState = this.fifthState;
        // The trailing 3 leaves the context and start arguments at their defaults; the five states
        // are handed over so the coroutine can update them later.
        kotlinx.coroutines.CoroutineLaunch.launch(scope, null, null, new VerifyMenuKt$VerifyMenu$6$4$2$3$1$1$1(text, firstState, secondState, thirdState, fourthState, fifthState, null), 3);
        return Unit.INSTANCE;
    }
}
