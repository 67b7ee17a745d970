package kotlin.jvm.internal

/**
 * Fills arrays from a collection whose size may not match what its iterator yields.
 */
abstract class CollectionArrays {
    companion object {

        /**
         * The array form: it fills array when the elements fit, else a new array of array's
         * component type.
         */
        @JvmStatic
        fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            // For an empty collection, array's first slot is nulled and array itself is returned.
            if (size == 0) {
                if (array.size > 0) array[0] = null
                return array
            }

            val iterator = collection.iterator()
            // A size that disagrees with an empty iterator is treated like an empty collection.
            if (!iterator.hasNext()) {
                if (array.size > 0) array[0] = null
                return array
            }

            // When array is too small, the new array takes array's component type, so the caller's runtime
            // array type is kept.
            var result: Array<Any?> = if (size <= array.size) array else
                (java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>)

            // i counts the elements written. The loop ends only by a return or a throw.
            var i = 0
            while (true) {
                result[i++] = iterator.next()
                if (i >= result.size) {
                    // Stop when the iterator has no further elements
                    if (!iterator.hasNext()) {
                        return result
                    }

                    // This grows by about half, so 10 slots become 15. ushr keeps the result
                    // correct past Int.MAX_VALUE. When it still fails to exceed i, the size is
                    // capped at MAX_VALUE - 2.
                    var newSize = (i * 3 + 1) ushr 1
                    if (newSize <= i) {
                        // overflow
                        if (i >= Integer.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Integer.MAX_VALUE - 2
                    }
                    // The copy keeps the elements written so far, and its new slots are null.
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // If the collection shrank, a new array is trimmed to i. A reused array gets a
                    // null after the last element.
                    if (result !== array) {
                        // Fewer elements than expected: trim to the actual count
                        return result.copyOf(i)
                    }
                    array[i] = null // null-terminate
                    return array
                }
            }
        }

        /**
         * This shared zero-length array is returned for every empty collection.
         */
        @JvmField
        val EMPTY = arrayOfNulls<Any>(0)

        /**
         * The form with no array: it returns EMPTY when nothing is there.
         */
        @JvmStatic
        fun toArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            if (size == 0) {
                return EMPTY
            }

            val iterator = collection.iterator()
            if (!iterator.hasNext()) return EMPTY

            // Sized from the collection's count; it grows or is trimmed when the iterator
            // disagrees.
            var result = arrayOfNulls<Any>(size)
            var i = 0
            while (true) {
                result[i++] = iterator.next()
                if (i >= result.size) {

                    if (!iterator.hasNext()) {
                        return result
                    }

                    var newSize = (i * 3 + 1) ushr 1
                    if (newSize <= i) {
                        // overflow
                        if (i >= Integer.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Integer.MAX_VALUE - 2
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // Trims the unused tail, so the length equals the number of elements yielded.
                    return result.copyOf(i)
                }
            }
        }
    }


}
