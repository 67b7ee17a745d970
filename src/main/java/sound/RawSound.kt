package sound

/** A raw sound resource, as the sound players take it (also made by media.rawSound and resources.soundSource). */
class RawSound(val resId: Int)
