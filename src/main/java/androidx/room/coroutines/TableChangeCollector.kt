package androidx.room.coroutines

import androidx.room.util.performSuspending
import ir.valsaria.sarnakh.database.AppDatabase_Impl
import kotlinx.coroutines.flow.FlowCollector

/** On every emitted set, runs [query] against the database and emits its result downstream. */
internal class TableChangeCollector(
    val downstream: FlowCollector<Any?>,
    val database: AppDatabase_Impl,
    val query: (Any?) -> Any?,
) : FlowCollector<Set<String>> {
    /**
     * The set's contents are ignored; every emission runs query again and emits its result.
     */
    override suspend fun emit(value: Set<String>) {
        // Every emission runs query through the database, and the result is emitted downstream in
        // arrival order.
        val db = database
        downstream.emit(performSuspending(db, true, false, query))
    }
}
