package ir.valsaria.sarnakh.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ir.valsaria.sarnakh.viewModel.MainViewModel
import kotlinx.metadata.f
import app.database.CoinPackageEntity

/**
 * Wraps the package list so it can be passed around and invoked like a composable function.
 */
class CoinPackageListContent(
    val onPurchase: (CoinPackageEntity) -> Unit,
    val viewModel: MainViewModel,
    val packages: MutableState<List<CoinPackageEntity>>
) {
    @Composable
    operator fun invoke() {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(bottom = f(60)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Reading the state here makes this row recompose whenever the package list is
            // replaced.
            val packagesValue = packages.value

            // The purchase lambda is remembered per view model so CoinPackageList gets a stable
            // instance across recompositions.
            CoinPackageList(
                onPurchase,
                Modifier.fillMaxWidth().padding(vertical = f(85)).wrapContentHeight(Alignment.Top),
                packagesValue,
                remember(viewModel) {
                    { pkg: CoinPackageEntity ->
                        viewModel.purchase(pkg)
                    }
                }
            )
        }
    }
}
