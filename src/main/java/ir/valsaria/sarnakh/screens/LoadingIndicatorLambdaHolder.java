package ir.valsaria.sarnakh.screens;

/**
 * Single cached composable lambda for LoadingIndicatorContent with a fixed key.
 */
public abstract class LoadingIndicatorLambdaHolder {
    public static final androidx.compose.runtime.internal.a_2 content;

    static {
        LoadingIndicatorContent loadingIndicatorContent = LoadingIndicatorContent.INSTANCE;
        content = new androidx.compose.runtime.internal.a_2(1889017125, false, loadingIndicatorContent);
    }
}
