/*
 * Wraps the shared CloseIconContent instance with id 8 in a ComposableLambdaImpl, created once at
 * class initialization under a fixed key.
 */
package ir.valsaria.sarnakh.dialogs;

public abstract class CloseIconHolder8 {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl content;

    static {
        CloseIconContent variant8 = CloseIconContent.variant8;
        content = new androidx.compose.runtime.internal.ComposableLambdaImpl(824486543, false, variant8);
    }
}
