package resources

import sound.RawSound

fun soundSource(resId: Int) = RawSound(resId)
