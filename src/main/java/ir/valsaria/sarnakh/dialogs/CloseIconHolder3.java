/*
 * Wraps the shared CloseIconContent instance with id 3 in a ComposableLambdaImpl, created once at
 * class initialization under a fixed key.
 */
package ir.valsaria.sarnakh.dialogs;

public abstract class CloseIconHolder3 {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl content;

    static {
        CloseIconContent variant3 = CloseIconContent.variant3;
        content = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1627477356, false, variant3);
    }
}
