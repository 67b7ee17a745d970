package ir.valsaria.sarnakh.screens

import ir.valsaria.sarnakh.viewModel.TintViewModel

/**
 * Moves the shared background to (0.57, 0.7) at zoom 2.5.
 */
fun ShopScreen_3_1(viewModel: TintViewModel) {
    viewModel.configure(
        offsetX = 0.57f,
        offsetY = 0.7f,
        zoom = 2.50f
    )
}
