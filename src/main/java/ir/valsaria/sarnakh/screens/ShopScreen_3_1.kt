package ir.valsaria.sarnakh.screens

import ir.valsaria.sarnakh.viewModel.AppViewModel2

/**
 * Sets fixed layout ratios; the footer value 2.50 is above 1.
 */
private fun ShopScreen_3_1(viewModel: AppViewModel2) {
    viewModel.updateLayout(
        headerHeight = 0.57f,
        headerWidth = 0.7f,
        footerHeight = 2.50f
    )
}
