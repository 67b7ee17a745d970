/*
 * Suspending extension handing the whole transaction list to the DAO's insertAll in one call.
 */
package ir.valsaria.sarnakh.viewModel

import ir.valsaria.sarnakh.model.UserTransaction

suspend fun AppViewModel.insertAllTransactions(transactions: List<UserTransaction>) {
    repository.transactionDao.insertAll(transactions)
}
