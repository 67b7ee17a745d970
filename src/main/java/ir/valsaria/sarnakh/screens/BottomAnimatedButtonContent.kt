/*
 * Shows one large icon button that slides in from the bottom. A click runs a NavigateOnClickAction
 * built from the caller's callback, the navigation controller and the number 4. As a ColumnScope
 * extension, it can only be invoked inside a Column.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ir.valsaria.sarnakh.R
import ir.valsaria.sarnakh.components.AnimatedIconButton
import ir.valsaria.sarnakh.components.EnterAnimation
import ir.valsaria.sarnakh.dialogs.NavigateOnClickAction
import ir.valsaria.sarnakh.util.scaledDp
import androidx.navigation.NavHostController

class BottomAnimatedButtonContent(
    private val onClick: (Int) -> Unit,
    private val navController: NavHostController
) {

    @Composable
    operator fun ColumnScope.invoke() {
        AnimatedIconButton(
            iconRes = R.drawable.share_5,
            width = 130.scaledDp,
            height = 90.scaledDp,
            enterAnimation = EnterAnimation.FromBottom,
            onClick = remember(onClick, navController) {
                // Keying remember on both dependencies rebuilds the action only when one of them
                // changes, so each recomposition hands the button the same click object.
                NavigateOnClickAction(onClick, navController, 4) as () -> Unit
            }
        )
    }
}
