package androidx.emoji2.text

/** EmojiSpan under its minified name (render/TypefaceHelper). */
typealias x_2 = EmojiSpan
