/*
 * Supplies the activity's Compose content as a plain function of a composer and a change flag. The
 * kind value picks one of two bodies. One is the bare screen. The other first sets the window to
 * draw edge to edge and sets the bar appearance, then wraps that same screen in the activity's
 * container. Both bodies read the activity's ui, managers and ad loader, so those must be ready
 * before this is invoked.
 */
package ir.valsaria.sarnakh

import android.os.Build
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import ir.valsaria.sarnakh.viewModel.AppViewModel
import ir.valsaria.sarnakh.viewModel.TintViewModel

class MainActivityContent(
    val activity: MainActivity,
    val kind: Int,
) : Function2<Composer, Int, Unit> {

    // Main screen, laid out in a box together with the activity's view model layer
    private val screenContent: @Composable () -> Unit = {
        val viewModel = viewModel<TintViewModel>()
        Box(
            modifier = androidx.compose.foundation.layout.LayoutHelpers.padding(
                androidx.compose.foundation.layout.FillModifiers.fillMaxHeight,
                app.ui.UiHelpers.sdp(0),
            )
        ) {
            activity.ui.Layer(viewModel)
            // The app view model is fetched inside the box, after the layer is placed, and goes to
            // the navigation host with the activity's transaction, level and ad objects.
            val viewModel2 = viewModel<AppViewModel>()
            app.nav.RootNavHost.Content(
                viewModel,
                activity.transactionManager,
                activity.levelManager,
                activity,
                viewModel2,
                activity.adLoader,
            )
        }
    }

    /**
     * The window setup runs again each time this body composes, always before the screen is put in
     * the container.
     */
    private val rootContent: @Composable () -> Unit = {
        // Apply initial edge-to-edge for all API versions
        activity.enableEdgeToEdge()

        WindowCompat.setDecorFitsSystemWindows(activity.window, false)

        val insetsController = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        insetsController.isAppearanceLightNavigationBars = false

        // Legacy support for older APIs (below 29)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Passing the same value as flags and mask sets only this bit and leaves other window
            // flags unchanged.
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, // Translucent navigation bar
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, // Translucent status bar
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
        }

        activity.ui.Container(screenContent)
    }

    override fun invoke(composer: Composer, changed: Int) {
        // Kind 0 gives the screen alone; any other value, such as 1 or -1, gives the full root
        // setup.
        val content = when (kind) {
            0 -> screenContent
            else -> rootContent
        }
        // Run the composable body with the caller's composer
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
