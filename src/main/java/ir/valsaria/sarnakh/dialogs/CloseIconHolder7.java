/*
 * Wraps the shared CloseIconContent instance with id 7 in a ComposableLambdaImpl, created once at
 * class initialization under a fixed key.
 */
package ir.valsaria.sarnakh.dialogs;

public abstract class CloseIconHolder7 {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl content;

    static {
        CloseIconContent variant7 = CloseIconContent.variant7;
        content = new androidx.compose.runtime.internal.ComposableLambdaImpl(-730460790, false, variant7);
    }
}
