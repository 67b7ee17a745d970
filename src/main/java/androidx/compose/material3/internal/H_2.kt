package androidx.compose.material3.internal

import androidx.room.m_2
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.D0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.K_2
import kotlinx.coroutines.flow.internal.i_2

/** Flow whose collection behaviour is selected by [c]; [f] is the extra argument for that mode. */
class H_2(
    @JvmField val e: Flow<*>,
    @JvmField val f: Any?,
    @JvmField val c: Int,
) : Flow<Any?> {
    /**
     * f is cast per mode without checks.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Any c other than 0 or 1 takes the last branch, which requires e to be an i_2 and f a
        // Function2.
        when (c) {
            0 ->
                e.collect(
                    G_2(collector, f as I_2)
                )
            // Mode 1 requires e to be a D0_2 and f an Array<String>; either cast throws
            // ClassCastException otherwise.
            1 -> (e as D0_2<*>).collect(
                m_2(collector, f as Array<String>)
            )
            else ->
                (e as i_2<*>).collect(
                    K_2(Ref.BooleanRef(), collector, f as Function2<Any?, Any?, Any?>)
                )
        }
    }
}
