/*
 * Non-suspending extension that calls the transaction DAO's clear directly within the caller, with
 * no coroutine needed.
 */
package ir.valsaria.sarnakh.viewModel

fun AppViewModel.clearAllTransactions() {
    repository.transactionDao.clear()
}
