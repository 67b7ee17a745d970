/*
 * Wraps the shared CloseIconContent instance with id 2 in a ComposableLambdaImpl, created once at
 * class initialization under a fixed key.
 */
package ir.valsaria.sarnakh.dialogs;

public abstract class CloseIconHolder2 {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl content;

    static {
        CloseIconContent variant2 = CloseIconContent.variant2;
        content = new androidx.compose.runtime.internal.ComposableLambdaImpl(665176534, false, variant2);
    }
}
