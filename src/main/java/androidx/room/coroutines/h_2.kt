package androidx.room.coroutines

import androidx.room.util.b_2
import ir.valsaria.sarnakh.database.AppDatabase_Impl
import kotlinx.coroutines.flow.FlowCollector

/** On every emitted set, runs [f] against the database and emits its result downstream. */
internal class h_2(
    val c: FlowCollector<Any?>,
    val e: AppDatabase_Impl,
    val f: (Any?) -> Any?,
) : FlowCollector<Set<String>> {
    /**
     * The set's contents are ignored; every emission runs f again and emits its result.
     */
    override suspend fun emit(value: Set<String>) {
        val db = e
        c.emit(b_2.d(db, true, false, f))
    }
}
