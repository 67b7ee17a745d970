package kotlin.collections

/** arrayListOf(vararg) under its minified name (app/state/BundleSupportedTypes). */
object n {
    @JvmStatic
    fun <T> C(elements: Array<out T>): ArrayList<T> = arrayListOf(*elements)
}
