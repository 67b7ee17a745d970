package ir.valsaria.sarnakh

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.io.File
import java.time.Duration
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.market.MarketStandIn
import stubs.server.GameServer

/**
 * The README's start command (`mvn test -Dtest=StartApp`), not part of the test run: starts the
 * game server stand-in (stubs/server), then the app and its launcher activity in Robolectric and
 * the market stand-in (stubs/market), moves the app's clock on by hand (the screens' animations
 * never rest) and walks the app from its start to the home screen, writing what each screen it
 * passes shows to target/screens/: the pre-splash screen, the splash (its last frame before home
 * slides in), home with the first launch's welcome, and home. It asserts nothing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The path is relative to the test run's working directory.
     */
    private val out = File("target/screens")

    /**
     * Moves Compose's clock and the main looper together, so both animations and posted work
     * progress. The short sleep lets background threads catch up.
     */
    private fun step(millis: Long) {
        rule.mainClock.advanceTimeBy(millis)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        Thread.sleep(5)
    }

    private fun draw(): Bitmap {
        lateinit var bitmap: Bitmap
        // Drawing runs on the UI thread, and the bitmap is read only after that returns.
        rule.runOnUiThread {
            val view = rule.activity.window.decorView
            // A zero width or height throws here, so the window must already be laid out.
            bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
        }
        return bitmap
    }

    private fun write(bitmap: Bitmap, name: String) =
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

    /**
     * The login label appears only on home.
     */
    private fun homeShown() = rule.onAllNodes(hasText("ورود")).fetchSemanticsNodes().isNotEmpty()

    companion object {
        /** The game server runs before the app starts, as the app's start reads its setting. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            GameServer.start()
        }
    }

    @Test
    fun run() {
        MarketStandIn.install()
        out.mkdirs()
        rule.mainClock.autoAdvance = false
        val logged = GameServer.log.size

        // One second in 100 ms steps, before the first screen is drawn.
        repeat(10) { step(100) }
        write(draw(), "1-pre-splash")

        // The splash asks the server for its settings as it opens and moves on when the answer comes
        val end = System.nanoTime() + 30_000_000_000
        var splash: Bitmap? = null
        while (!homeShown() && System.nanoTime() < end) {
            // Redrawn on each step once the settings were requested, so splash ends up holding the
            // last frame before home.
            if (GameServer.log.drop(logged).any { it.startsWith("GET /v1/settings") }) splash = draw()
            step(16)
        }
        // No file is written when home appeared before the request was seen.
        splash?.let { write(it, "2-splash") }

        repeat(15) { step(100) }
        write(draw(), "3-home-welcome")

        // On the first launch home welcomes the player with the gift: taken, home shows
        rule.onNodeWithText(rule.activity.getString(R.string.welcome_ok)).performClick()
        // Lets the welcome close before home is drawn.
        repeat(15) { step(100) }
        write(draw(), "4-home")
        println("Screens written to ${out.absolutePath}")
    }
}
