package ir.valsaria.sarnakh.components

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import media.MediaResource
import sound.RawSound

/**
 * Loads the given raw sounds into a SoundPool held while the caller is composed, and returns the
 * player (LayerOrSoundBlock, variant 1): it plays a loaded id unless the game settings'
 * `is_sound_muted` says so.
 */
@Composable
fun rememberSoundPlayer(ids: List<Int>): (Int) -> Unit {
    val context = LocalContext.current
    val soundPool = remember { mutableStateOf<SoundPool?>(null) }
    val soundIds = remember { mutableStateOf<Map<Int, Int>>(emptyMap()) }
    // Keyed on ids, so a different list releases the old pool and loads a fresh one.
    DisposableEffect(ids) {
        val pool = SoundPool.Builder()
            .setMaxStreams(ids.size.coerceAtLeast(1))
            .setAudioAttributes(
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()
            )
            .build()
        // The keys are the resource ids passed in, and the values are the sample ids returned by
        // this pool.
        soundIds.value = ids.associateWith { pool.load(context, it, 1) }
        soundPool.value = pool
        onDispose {
            // The state is cleared before release, so the player is never left holding a pool that
            // has already been released.
            soundPool.value = null
            pool.release()
        }
    }
    // This is built once and reads the pool and the ids through the state holders, so it picks up
    // a reloaded pool without being rebuilt.
    return remember {
        LayerOrSoundBlock(context.getSharedPreferences("game_settings", Context.MODE_PRIVATE), soundPool, soundIds, 1)
    }
}

/** A player of one sound, whatever it is called with. */
@Composable
fun rememberSoundPlayer(id: Int): (Any?) -> Unit {
    val play = rememberSoundPlayer(listOf(id))
    return remember(play) { { play(id) } }
}

@Composable
fun rememberSoundPlayer(sound: RawSound): (Any?) -> Unit = rememberSoundPlayer(sound.resId)

@Composable
fun rememberSoundEffect(ids: List<Int>): (Int) -> Unit = rememberSoundPlayer(ids)

@Composable
fun rememberTapHandler(clickSounds: List<Int>): (Int) -> Unit = rememberSoundPlayer(clickSounds)

@Composable
fun rememberPlaySound(soundRes: Int): (Int) -> Unit = rememberSoundPlayer(listOf(soundRes))

/** Plays the first sound when called with true. */
@Composable
fun rememberClickHandler(ids: List<Int>): (Boolean) -> Unit {
    val play = rememberSoundPlayer(ids)
    // Only the first id is ever played, and an empty list plays nothing.
    return remember(play) { { if (it) ids.firstOrNull()?.let(play) } }
}

/** Plays the sound, then runs the action it is given. */
@Composable
fun rememberClickSound(sound: RawSound): (() -> Unit) -> Unit {
    val play = rememberSoundPlayer(sound.resId)
    return remember(play) { { action -> play(Unit); action() } }
}

@Composable
fun rememberSoundEffect(sound: RawSound): (() -> Unit) -> Unit = rememberClickSound(sound)

@Composable
fun ListOfText(ids: List<Int>): (() -> Unit) -> Unit {
    val play = rememberSoundPlayer(ids)
    // Every id is played in list order before the action runs.
    return remember(play) { { action -> ids.forEach(play); action() } }
}

@Composable
fun rememberPainter(id: MediaResource): Painter = painterResource(id.resId)
