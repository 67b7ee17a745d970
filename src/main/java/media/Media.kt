package media

import sound.RawSound

fun rawSound(resId: Int) = RawSound(resId)

/** A drawable resource, as rememberPainter takes it. */
class MediaResource(val resId: Int) {
    companion object {
        fun fromId(id: Int) = MediaResource(id)
    }
}

/** The bitmap compression format under the name transcode/BitmapTranscoder uses. */
typealias EncodeFormat = android.graphics.Bitmap.CompressFormat
