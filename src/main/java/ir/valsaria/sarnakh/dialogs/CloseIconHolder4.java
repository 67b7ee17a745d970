/*
 * Wraps the shared CloseIconContent instance with id 4 in a ComposableLambdaImpl, created once at
 * class initialization under a fixed key.
 */
package ir.valsaria.sarnakh.dialogs;

public abstract class CloseIconHolder4 {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl content;

    static {
        CloseIconContent variant4 = CloseIconContent.variant4;
        content = new androidx.compose.runtime.internal.ComposableLambdaImpl(-600116685, false, variant4);
    }
}
