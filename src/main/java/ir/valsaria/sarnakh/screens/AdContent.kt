/*
 * Renders the ad area of a screen inside a Column: a top row with the countdown overlay and a
 * banners button, then at most one banner image and a right-aligned stack of icon images. All
 * state comes from the caller as mutable holders. The composable reads countdown, bannerEnabled,
 * adsLoaded and ads, and reports user actions through onClose. The banner and icons appear only
 * while both bannerEnabled and adsLoaded are true, and only for ads whose status is "active".
 * Tapping a banner or icon wraps that ad in a state holder, passes it to OpenUrlAction with index
 * 0 and runs the result at once.
 */
package ir.valsaria.sarnakh.screens

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import app.database.AdEntity
import ir.valsaria.sarnakh.R
import ir.valsaria.sarnakh.components.AnimatedEntrance
import ir.valsaria.sarnakh.components.AnimatedImageButton
import ir.valsaria.sarnakh.components.EnterAnimation
import ir.kaaveh.sdpcompose.sdp
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController

/**
 * Declared on ColumnScope so its rows stack in the caller's column. Because it reads the .value of
 * each state holder during composition, a change to any of them redraws this content.
 */
@Composable
fun ColumnScope.AdContent(
    context: Context,
    onClose: (Any) -> Unit,
    navController: NavHostController,
    countdown: MutableIntState,
    adVisible: MutableState<Boolean>,
    bannerEnabled: MutableState<Boolean>,
    adsLoaded: MutableState<Boolean>,
    ads: MutableState<List<AdEntity>>
) {
    // Top bar: countdown overlay and banners button
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.sdp, top = 15.sdp, end = 15.sdp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With SpaceBetween, this overlay sits at the row's start edge and the banners button at
        // its end edge.
        AnimatedEntrance(EnterAnimation.FromTopRight) {
            // onClose receives the nav controller here but the adVisible state from the banners button,
            // so one callback serves both actions and must tell them apart by argument type.
            CountdownOverlay(
                onDismiss = onClose,
                navController = navController,
                countdown = countdown
            )
        }

        // Hands the adVisible holder itself to onClose, not its current Boolean, so the receiver
        // gets the holder rather than a snapshot of the value.
        AnimatedImageButton(
            imageWidth = 43.sdp,
            imageHeight = 43.sdp,
            imageRes = R.drawable.btn_banners,
            animation = EnterAnimation.FromTopLeft,
            onClick = { onClose(adVisible) },
        )
    }

    // Ad banner (if enabled)
    if (bannerEnabled.value && adsLoaded.value) {
        // firstOrNull picks the first matching entry in list order. If several active banners
        // exist, the rest are ignored; if none exist, bannerAd is null and nothing is drawn.
        val bannerAd = ads.value.firstOrNull { it.type == "banner" && it.status == "active" }
        // The click target is the whole row. indication = null turns off the ripple, and the
        // interaction source is remembered so it survives recomposition.
        bannerAd?.let { ad ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { OpenUrlAction(context, mutableStateOf<Any?>(ad), 0)() }
                    )
                    .padding(start = 0.sdp, top = 15.sdp, end = 0.sdp, bottom = 0.sdp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // FillHeight scales the image to the row's height. The same drawable is shown
                // while loading and when the URL fails to load.
                AsyncImage(
                    model = ad.imageUrl,
                    contentDescription = "Banner Ad",
                    contentScale = ContentScale.FillHeight,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = painterResource(id = R.drawable.puroradview),
                    error = painterResource(id = R.drawable.puroradview)
                )
            }
        }
    }

    // Ad icons (if enabled)
    if (bannerEnabled.value && adsLoaded.value) {
        // Unlike the banner, every matching icon is kept, in list order. An empty result skips the
        // column entirely.
        val icons = ads.value.filter { it.type == "icon" && it.status == "active" }
        if (icons.isNotEmpty()) {
            icons.toString()
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 15.sdp, end = 15.sdp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                // Each icon is cropped into a 40.sdp circle. The Spacer also follows the last
                // icon, leaving 10.sdp below the stack.
                icons.forEach { iconAd ->
                    AsyncImage(
                        model = iconAd.imageUrl,
                        contentDescription = "Icon Ad",
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .size(40.sdp)
                            .clip(CircleShape)
                            .clickable {
                                // A new state holder wraps this icon's ad on each tap, and the
                                // action built from it is invoked right away rather than stored.
                                OpenUrlAction(context, mutableStateOf<Any?>(iconAd), 0)()
                            }
                    )
                    Spacer(modifier = Modifier.height(10.sdp))
                }
            }
        }
    }
}
