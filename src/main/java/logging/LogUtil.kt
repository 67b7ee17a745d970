package logging

/** The sink of the game's log calls: android.util.Log has written the line, this takes its result. */
object LogUtil {
    /**
     * Takes the count that android.util.Log's call returned and drops it; this writes nothing.
     */
    fun log(written: Int) = Unit
}
