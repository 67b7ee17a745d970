/*
 * Click callback that plays a sound and starts a coroutine in the given scope, returning before
 * that coroutine does any work. The constructor used fixes the variant. The one taking a Function1
 * sets 0 and launches RequestOtpCoroutine; the one taking a String sets 1 and launches
 * VerifyOtpCoroutine. Both coroutines get the same input and message states to update.
 */
package ir.valsaria.sarnakh.dialogs;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class DialogActionCallback implements Function0 {
    public final int variant;
    public final Function1 playSound;
    public final CoroutineScope scope;
    /**
     * Holds a Function1 in variant 0 and a String in variant 1. invoke casts it to match, so the
     * value and the variant must stay paired.
     */
    public final Object argument;
    public final Context context;
    public final MutableState input;
    public final MutableState isMessageSuccess;
    public final MutableState errorMessage;
    public final MutableState errorReason;
    public final MutableState showMessageMenu;

    public DialogActionCallback(Function1 playSound, CoroutineScope scope, String argument, Context context, MutableState input, MutableState isMessageSuccess, MutableState errorMessage, MutableState errorReason, MutableState showMessageMenu) {
        this.variant = 1;
        this.playSound = playSound;
        this.scope = scope;
        this.argument = argument;
        this.context = context;
        this.input = input;
        this.isMessageSuccess = isMessageSuccess;
        this.errorMessage = errorMessage;
        this.errorReason = errorReason;
        this.showMessageMenu = showMessageMenu;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Function1 playSound = this.playSound;
        switch (variant) {
            case 0:
                // The sound is requested before launch, so it does not wait on the coroutine.
                playSound.invoke(Integer.valueOf(2131623943));
                kotlinx.coroutines.CoroutineLaunch.launch(this.scope, null, null, new RequestOtpCoroutine(this.context, (Function1) this.argument, this.input, this.isMessageSuccess, this.errorMessage, this.errorReason, this.showMessageMenu, null), 3);
                return Unit.INSTANCE;
            default:
                playSound.invoke(Integer.valueOf(2131623943));
                kotlinx.coroutines.CoroutineLaunch.launch(this.scope, null, null, new VerifyOtpCoroutine((String) this.argument, this.context, this.input, this.isMessageSuccess, this.errorMessage, this.errorReason, this.showMessageMenu, null), 3);
                return Unit.INSTANCE;
        }
    }

    /**
     * The parameter order differs from the other constructor: context comes before the Function1
     * argument.
     */
    public DialogActionCallback(Function1 playSound, CoroutineScope scope, Context context, Function1 argument, MutableState input, MutableState isMessageSuccess, MutableState errorMessage, MutableState errorReason, MutableState showMessageMenu) {
        this.variant = 0;
        this.playSound = playSound;
        this.scope = scope;
        this.argument = argument;
        this.context = context;
        this.input = input;
        this.isMessageSuccess = isMessageSuccess;
        this.errorMessage = errorMessage;
        this.errorReason = errorReason;
        this.showMessageMenu = showMessageMenu;
    }
}
