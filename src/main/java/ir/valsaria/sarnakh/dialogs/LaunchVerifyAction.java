/*
 * Invoking it builds a ResendOtpCoroutine with the captured phone number and five MutableState
 * holders, then launches it on the captured CoroutineScope. The call returns Unit as soon as the
 * coroutine is scheduled, so no result comes back here. The coroutine receives the very same state
 * objects the caller holds.
 */
package ir.valsaria.sarnakh.dialogs;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * Click handler that starts the resend work in a coroutine instead of blocking the calling thread.
 */
public final class LaunchVerifyAction implements Function0 {
    public final CoroutineScope scope;
    public final String phoneNumber;
    public final MutableState countdown;
    public final MutableState isMessageSuccess;
    public final MutableState errorMessage;
    public final MutableState errorReason;
    public final MutableState showMessageMenu;

    public LaunchVerifyAction(CoroutineScope scope, String phoneNumber, MutableState countdown, MutableState isMessageSuccess, MutableState errorMessage, MutableState errorReason, MutableState showMessageMenu) {
        this.scope = scope;
        this.phoneNumber = phoneNumber;
        this.countdown = countdown;
        this.isMessageSuccess = isMessageSuccess;
        this.errorMessage = errorMessage;
        this.errorReason = errorReason;
        this.showMessageMenu = showMessageMenu;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableState countdown = this.countdown;
        CoroutineScope scope = this.scope;
        String phoneNumber = this.phoneNumber;
        MutableState isMessageSuccess = this.isMessageSuccess;
        MutableState errorMessage = this.errorMessage;
        MutableState errorReason = this.errorReason;
        MutableState showMessageMenu = this.showMessageMenu;
        // Each invocation starts a new, separate coroutine that is a child of scope. Cancelling
        // the scope also cancels any resend still running.
        kotlinx.coroutines.CoroutineLaunch.launch(scope, null, null, new ResendOtpCoroutine(phoneNumber, countdown, isMessageSuccess, errorMessage, errorReason, showMessageMenu, null), 3);
        return Unit.INSTANCE;
    }
}
