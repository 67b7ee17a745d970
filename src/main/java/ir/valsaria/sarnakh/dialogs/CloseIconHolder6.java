/*
 * Wraps the shared CloseIconContent instance with id 6 in a ComposableLambdaImpl, created once at
 * class initialization under a fixed key.
 */
package ir.valsaria.sarnakh.dialogs;

public abstract class CloseIconHolder6 {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl content;

    static {
        CloseIconContent variant6 = CloseIconContent.variant6;
        content = new androidx.compose.runtime.internal.ComposableLambdaImpl(1470545852, false, variant6);
    }
}
