/*
 * Wraps the shared CloseIconContent instance with id 0 in a ComposableLambdaImpl, created once at
 * class initialization under a fixed key.
 */
package ir.valsaria.sarnakh.dialogs;

public abstract class CloseIconHolder0 {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl content;

    static {
        CloseIconContent variant0 = CloseIconContent.variant0;
        content = new androidx.compose.runtime.internal.ComposableLambdaImpl(-749611510, false, variant0);
    }
}
