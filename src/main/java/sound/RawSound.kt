package sound

/** A raw sound resource, as the sound players take it. */
class RawSound(val resId: Int)
