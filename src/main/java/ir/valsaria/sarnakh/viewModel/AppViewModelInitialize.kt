package ir.valsaria.sarnakh.viewModel

/**
 * The pre-splash screen's first step. Nothing is left to prepare: the repository comes in through
 * the constructor and Room opens the database on its first query.
 */
fun AppViewModel.initialize() = Unit
