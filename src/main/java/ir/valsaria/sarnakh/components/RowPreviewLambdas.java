/*
 * Builds a single untracked ComposableLambdaImpl wrapping CardContentLambda.INSTANCE at class
 * initialization and keeps it in a static field for reuse.
 */
package ir.valsaria.sarnakh.components;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class RowPreviewLambdas {

    public static final ComposableLambdaImpl rowPreviewLambda;

    static {
        rowPreviewLambda = new ComposableLambdaImpl(-1081950156, false, CardContentLambda.INSTANCE);
    }
}
