/*
 * Wraps the shared CloseIconContent instance with id 5 in a ComposableLambdaImpl, created once at
 * class initialization under a fixed key.
 */
package ir.valsaria.sarnakh.dialogs;

public abstract class CloseIconHolder5 {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl content;

    static {
        CloseIconContent variant5 = CloseIconContent.variant5;
        content = new androidx.compose.runtime.internal.ComposableLambdaImpl(-125249485, false, variant5);
    }
}
