/*
 * Creates one untracked ComposableLambdaImpl around ColumnTextContent.INSTANCE when the class
 * initializes and shares it through a static field.
 */
package ir.valsaria.sarnakh.components;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ColumnPreviewLambdas {

    public static final ComposableLambdaImpl columnPreviewLambda;

    static {
        columnPreviewLambda = new ComposableLambdaImpl(1716439368, false, ColumnTextContent.INSTANCE);
    }
}
