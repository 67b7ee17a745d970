/*
 * Suspending counterpart of clearAllTransactions that calls the transaction DAO's deleteAll
 * instead of clear.
 */
package ir.valsaria.sarnakh.viewModel

suspend fun AppViewModel.deleteAllTransactions() {
    repository.transactionDao.deleteAll()
}
