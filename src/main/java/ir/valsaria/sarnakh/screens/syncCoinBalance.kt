/*
 * Copies the observed coin balance into the mutable coin counter.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.runtime.MutableIntState

private fun syncCoinBalance(
    coinBalanceState: androidx.compose.runtime.State<Int>,
    coinBalance: MutableIntState
) {
    coinBalance.intValue = coinBalanceState.value
}
