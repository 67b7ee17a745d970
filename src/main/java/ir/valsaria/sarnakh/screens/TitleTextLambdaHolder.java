/*
 * Builds one shared composable lambda around ComposableTitleText.INSTANCE at class load, with a
 * fixed key and tracking turned off.
 */
package ir.valsaria.sarnakh.screens;

public abstract class TitleTextLambdaHolder {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl content;

    static {
        ComposableTitleText composableTitleText = ComposableTitleText.INSTANCE;
        content = new androidx.compose.runtime.internal.ComposableLambdaImpl(1288946431, false, composableTitleText);
    }
}
