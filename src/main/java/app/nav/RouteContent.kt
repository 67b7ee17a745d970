package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry

/** Shows a route's screen with the composer that the NavHost hands the route body. */
@Suppress("UNCHECKED_CAST")
internal fun Composer.content(screen: @Composable () -> Unit) = (screen as (Composer, Int) -> Unit)(this, 0)

/**
 * A route body as Compose's restartable lambda (NavHostContentLambda), handed on as the
 * four-argument function that a route's content is: Kotlin's cast of Compose's own lambda to that
 * type fails, as it takes the lambda for a two-argument one.
 */
internal fun composableLambdaInstance(
    key: Int,
    tracked: Boolean,
    block: Any,
): (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    // The key must stay the same for the same call site, so the composer can find the lambda's
    // group again.
    val lambda = androidx.compose.runtime.internal.composableLambdaInstance(key, tracked, block)
    // The wrapper forwards all four arguments as they are.
    return { scope, entry, composer, changed -> lambda.invoke(scope, entry, composer, changed) }
}
