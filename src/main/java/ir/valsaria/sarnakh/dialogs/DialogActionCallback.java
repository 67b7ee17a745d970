package ir.valsaria.sarnakh.dialogs;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

/**
 * Click handler shared by two dialogs; the constructor chosen fixes the variant and the expected
 * type of argument.
 */
public final class DialogActionCallback implements Function0 {
    public final int variant;
    public final Function1 resourceHandler;
    public final CoroutineScope scope;
    public final Object argument;
    public final Context context;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final MutableState fifthState;

    /**
     * This constructor sets variant 1, so argument must be a String.
     */
    public DialogActionCallback(Function1 resourceHandler, CoroutineScope scope, String argument, Context context, MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fourthState, MutableState fifthState) {
        this.variant = 1;
        this.resourceHandler = resourceHandler;
        this.scope = scope;
        this.argument = argument;
        this.context = context;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Function1 resourceHandler = this.resourceHandler;
        switch (i) {
            case 0:
                // The resource id is passed to the handler before the coroutine starts, in both
                // variants.
                resourceHandler.invoke(Integer.valueOf(2131623943));
                // Variant 0 casts argument to Function1; a constructor mismatch would throw
                // ClassCastException here.
                kotlinx.coroutines.CoroutineLaunch.launch(this.scope, null, null, new LoginMenuKt$LoginMenu$5$4$2$4$1$1(this.context, (Function1) this.argument, this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState, null), 3);
                return Unit.INSTANCE;
            default:
                resourceHandler.invoke(Integer.valueOf(2131623943));
                // Launched in the given scope, so the work is cancelled with that scope.
                kotlinx.coroutines.CoroutineLaunch.launch(this.scope, null, null, new VerifyMenuKt$VerifyMenu$6$4$2$4$1$1((String) this.argument, this.context, this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState, null), 3);
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor sets variant 0, so argument holds a Function1.
     */
    public DialogActionCallback(Function1 resourceHandler, CoroutineScope scope, Context context, Function1 argument, MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fourthState, MutableState fifthState) {
        this.variant = 0;
        this.resourceHandler = resourceHandler;
        this.scope = scope;
        this.argument = argument;
        this.context = context;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
    }
}
