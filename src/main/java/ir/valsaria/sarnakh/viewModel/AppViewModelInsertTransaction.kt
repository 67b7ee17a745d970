/*
 * Suspending extension inserting one transaction through the DAO; insertAllTransactions takes a
 * list instead.
 */
package ir.valsaria.sarnakh.viewModel

import ir.valsaria.sarnakh.model.UserTransaction

suspend fun AppViewModel.insertTransaction(transaction: UserTransaction) {
    repository.transactionDao.insert(transaction)
}
