package kotlinx.coroutines.internal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

// Dispatchers.Main under its minified name.
object m_2 {
    @JvmField
    val a: MainCoroutineDispatcher = Dispatchers.Main
}
