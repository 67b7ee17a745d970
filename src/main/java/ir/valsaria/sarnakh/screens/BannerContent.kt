/*
 * Draws one horizontal banner row: a gray diamond icon, a rounded chip that holds an animated
 * image next to a localized prompt, and a gray vector icon at the end. The object is invoked like
 * a composable function, so callers write BannerContent() inside their own layout. Every size
 * passes through scaledDp or scaledSp, so the pieces keep their proportions to each other.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import ir.valsaria.sarnakh.R
import ir.valsaria.sarnakh.components.AnimatedImage
import ir.valsaria.sarnakh.util.scaledDp
import ir.valsaria.sarnakh.util.scaledSp
import theme.AppTypography
import theme.ChipBackground
import app.compose.util.ComposeUtils

object BannerContent {

    @Composable
    operator fun invoke() = Row(
        modifier = Modifier.padding(end = 3.scaledDp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The padding sits inside the fixed 25-unit height, which leaves 21 units for the drawing
        // and lifts it slightly above the row's centre line.
        Image(
            painter = painterResource(R.drawable.diamond),
            contentDescription = "Left image",
            modifier = Modifier
                .width(28.scaledDp)
                .height(25.scaledDp)
                .padding(bottom = 4.scaledDp),
            colorFilter = ColorFilter.tint(Color.LightGray)
        )

        Spacer(modifier = Modifier.width(8.scaledDp))

        Row(
            modifier = Modifier
                .background(ChipBackground, RoundedCornerShape(25.scaledDp))
                .padding(start = 3.scaledDp, end = 3.scaledDp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The 10-unit start padding inside the 35-by-35 box leaves the animation a 25-by-35
            // area, pushed away from the chip's left edge.
            Box(
                modifier = Modifier
                    .width(35.scaledDp)
                    .height(35.scaledDp)
                    .scale(scaleX = 1f, scaleY = 1f)
                    .padding(start = 10.scaledDp)
            ) {
                AnimatedImage(
                    modifier = Modifier.fillMaxSize(),
                    resId = R.raw.ad,
                    showNext = true
                )
            }

            // The 25-unit end padding keeps the text clear of the chip's rounded right end.
            Text(
                style = AppTypography.labelStyle,
                text = ComposeUtils.getStringResource(R.string.please_select_your_phone_number),
                modifier = Modifier.padding(start = 5.scaledDp, top = 8.scaledDp, end = 25.scaledDp, bottom = 8.scaledDp),
                fontSize = 15.scaledSp,
                fontWeight = FontWeight.Light
            )
        }

        Spacer(
            modifier = Modifier
                .width(6.scaledDp)
        )

        // size sets 29 by 29, and the 4-unit start padding inside it narrows the drawn width to
        // 25.
        Image(
            painter = painterResource(R.drawable.ad_bottom_vector),
            contentDescription = "Left image",
            modifier = Modifier
                .size(29.scaledDp)
                .padding(start = 4.scaledDp),
            colorFilter = ColorFilter.tint(Color.LightGray)
        )
    }

}
