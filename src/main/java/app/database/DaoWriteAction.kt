package app.database

import androidx.compose.animation.core.y
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.compose.D_2
import androidx.sqlite.SQLiteConnection

import c0.B_2
import c0.F_2
import c0.q_2
import c0.s_2
import c0.x_2

import ir.valsaria.sarnakh.model.UserTransaction

import kotlin.jvm.functions.Function1

// One callback class for several DAO writes and navigation callbacks, picked by caseIndex.
class DaoWriteAction(
    @JvmField val target: Any?,
    @JvmField val caseIndex: Int,
    @JvmField val argument: Any?
) : Function1<Any?, Any?> {

    /**
     * caseIndex decides how target, argument and input are cast, so each call site must pair the
     * right target and argument with its index; a mismatch fails with ClassCastException.
     */
    override fun invoke(input: Any?): Any? = when (caseIndex) {

        0 -> {
            val _connection = input as SQLiteConnection
            val dao = target as AdDaoImpl

            dao.adapter.insert(_connection, argument as List<AdEntity>)

            Unit
        }

        1 -> {
            val _connection = input as SQLiteConnection
            val _instance = target as AppUpdateDaoImpl

            _instance.adapter.insert(_connection, argument as List<AppUpdateEntity>)

            Unit
        }

        2 -> {
            val _connection = input as SQLiteConnection
            val _instance = target as CoinPackageDaoImpl

            _instance.adapter.insert(_connection, argument as List<CoinPackageEntity>)

            Unit
        }

        3 -> {
            val _connection = input as SQLiteConnection
            val _instance = target as TransactionDaoImpl
            val adapter = _instance.adapter

            // A null entity is skipped and nothing is written.
            val __entity = argument as UserTransaction?

            if (__entity != null) {
                // INSERT OR REPLACE means a row with the same key is overwritten rather than
                // rejected, so saving the same transaction twice leaves one row.
                _connection.prepare("INSERT OR REPLACE INTO `user_transactions` (`id`,`timestamp`,`encryptedData`,`nonce`,`signature`,`hashPrev`) VALUES (?,?,?,?,?,?)").use { statement ->
                    adapter.bind(statement, __entity)
                    statement.step()
                }
            }

            Unit
        }

        4 -> {
            val _connection = input as SQLiteConnection
            val _instance = target as TransactionDaoImpl

            _instance.adapter.insert(_connection, argument as List<UserTransaction>)

            Unit
        }

        5 -> {
            y(target as State<*>, 7, argument as androidx.navigation.compose.i_2)
        }

        6 -> {
            val controller = target as x_2

            val lifecycleOwner = argument as LifecycleOwner

            // Move the controller's lifecycle observer to the new owner
            val impl = controller.b
            // Rebinding to the same owner is a no-op, so the observer is never registered twice on
            // one lifecycle.
            if (lifecycleOwner != impl.n) {
                val oldOwner = impl.n
                val observer = impl.r
                if (oldOwner != null) {
                    // The observer is removed from the old owner before being added to the new
                    // one, so it never listens to two lifecycles at once.
                    oldOwner.lifecycle?.removeObserver(observer)
                }
                impl.n = lifecycleOwner
                lifecycleOwner.lifecycle.addObserver(observer)
            }

            D_2()
        }

        else -> {
            val navBackStackEntry = input as B_2

            val anim = navBackStackEntry.a
            // The enter and exit animation values are reset to zero before any pop-up decision is
            // made.
            anim.e = 0
            anim.f = 0

            val destination = target as s_2

            // Pop up to the start destination unless the current destination's parent
            // already belongs to this graph's hierarchy
            if (destination is c0.u_2) {
                val controller = argument as c0.i_2
                var inHierarchy = false
                // Walks the destination's hierarchy and stops at the first node that matches the
                // parent of the current entry.
                for (node in q_2.b(destination)) {
                    val current = controller.b.h()
                    if (node == current?.f) {
                        inHierarchy = true
                        break
                    }
                }

                if (!inHierarchy) {
                    // The last graph found while walking the controller's graph chain supplies the
                    // id to pop up to.
                    navBackStackEntry.d = (kotlin.sequences.i_2.k(
                        kotlin.sequences.i_2.i(controller.b.i(), DaoQueryAction(25))
                    ) as s_2).e_2.a
                    navBackStackEntry.f = false
                    val t = F_2()
                    t.b = true
                    navBackStackEntry.f = t.a
                    navBackStackEntry.g = t.b
                }
            }

            Unit
        }
    }
}
