package media

/** A drawable resource, as rememberPainter takes it. */
class MediaResource(val resId: Int) {
    companion object {
        /**
         * The same as the constructor; nothing checks that id names a drawable.
         */
        fun fromId(id: Int) = MediaResource(id)
    }
}
