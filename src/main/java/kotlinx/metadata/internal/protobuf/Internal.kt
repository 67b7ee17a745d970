package kotlinx.metadata.internal.protobuf

/** The protobuf enum entry type that transcode/BitmapTranscoder counts (kotlinx-metadata's shaded protobuf). */
object Internal {
    /**
     * getNumber gives the entry's number as the proto declares it, not its ordinal.
     */
    interface EnumLite {
        fun getNumber(): Int
    }
}
