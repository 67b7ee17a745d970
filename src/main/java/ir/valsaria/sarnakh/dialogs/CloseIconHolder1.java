/*
 * Wraps the shared CloseIconContent instance with id 1 in a ComposableLambdaImpl, created once at
 * class initialization under a fixed key.
 */
package ir.valsaria.sarnakh.dialogs;

public abstract class CloseIconHolder1 {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl content;

    static {
        CloseIconContent variant1 = CloseIconContent.variant1;
        content = new androidx.compose.runtime.internal.ComposableLambdaImpl(543791931, false, variant1);
    }
}
