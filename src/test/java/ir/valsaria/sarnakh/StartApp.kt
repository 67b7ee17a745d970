package ir.valsaria.sarnakh

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.market.MarketStandIn
import stubs.server.GameServer

/**
 * The README's start command (`mvn test -Dtest=StartApp`), not part of the test run: starts the
 * game server and market stand-ins (stubs/server, stubs/market) and the app's launcher activity
 * in Robolectric, lets the app's clock run and writes what the screen shows to target/screens/.
 * It asserts nothing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun run() {
        GameServer.start()
        MarketStandIn.install()
        val out = File("target/screens").apply { mkdirs() }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            for (step in 1..3) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
                scenario.onActivity { activity ->
                    val view = activity.window.decorView
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    view.draw(Canvas(bitmap))
                    File(out, "screen-$step.png").outputStream().use {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                    }
                }
            }
        }
        println("Screens written to ${out.absolutePath}")
    }
}
