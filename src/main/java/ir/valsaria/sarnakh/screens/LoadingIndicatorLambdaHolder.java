/*
 * Builds one shared composable lambda around LoadingIndicatorContent.INSTANCE at class load, with
 * a fixed key and tracking turned off.
 */
package ir.valsaria.sarnakh.screens;

public abstract class LoadingIndicatorLambdaHolder {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl content;

    static {
        LoadingIndicatorContent loadingIndicatorContent = LoadingIndicatorContent.INSTANCE;
        content = new androidx.compose.runtime.internal.ComposableLambdaImpl(1889017125, false, loadingIndicatorContent);
    }
}
