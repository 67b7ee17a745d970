/*
 * Shows one centred row with the localized loading-ads hint followed by a small light-grey
 * spinner, for use inside a Column.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import ir.valsaria.sarnakh.R
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import theme.Typography

@Composable
fun ColumnScope.LoadingIndicatorContent() {
    Row(
        modifier = Modifier.padding(0.sdp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text comes from string resources, so it follows the device locale, and 11.ssp scales
        // with the screen size.
        Text(
            text = stringResource(R.string.loading_ads_hint),
            fontSize = 11.ssp,
            style = Typography.caption
        )
        Spacer(modifier = Modifier.width(8.sdp))
        // Indeterminate spinner, since no progress value is given. The 8.sdp spacer before it
        // separates it from the text.
        CircularProgressIndicator(
            modifier = Modifier
                .size(16.sdp),
            color = Color.LightGray,
            strokeWidth = 1.sdp
        )
    }
}
