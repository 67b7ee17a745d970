/*
 * Builds one shared composable lambda around BannerContent.INSTANCE at class load, with a fixed
 * key and tracking turned off.
 */
package ir.valsaria.sarnakh.screens;

public abstract class BannerContentLambdaHolder {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl content;

    static {
        BannerContent bannerContent = BannerContent.INSTANCE;
        content = new androidx.compose.runtime.internal.ComposableLambdaImpl(1136696305, false, bannerContent);
    }
}
