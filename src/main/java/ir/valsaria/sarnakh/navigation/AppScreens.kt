/*
 * Lists the app's screens in a fixed order; the empty companion object lets extension members hang
 * off AppScreens.
 */
package ir.valsaria.sarnakh.navigation

enum class AppScreens(){
    PRE_SPLASH_SCREEN,
    SPLASH_SCREEN,
    HOME_SCREEN,
    LEVELS_SCREEN,
    LEVEL_SCREEN,
    RULES_SCREEN,
    SHOP_SCREEN,
    ABOUT_US_SCREEN;

    companion object
}
