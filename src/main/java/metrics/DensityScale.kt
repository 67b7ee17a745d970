package metrics

import androidx.compose.ui.unit.Density

/** Density(density, fontScale) under the name ComposeUtils uses. */
fun DensityScale(density: Float, fontScale: Float): Density = Density(density, fontScale)
