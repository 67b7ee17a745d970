/*
 * Renders a rounded, bordered, single-line numeric input with a label after it. It is packaged as
 * a class that is itself a composable function, so an instance can be passed wherever a
 * @Composable () -> Unit is expected. The field is controlled from outside: it always shows text
 * and reports each edit through onClick, so the displayed value changes only when the caller
 * supplies a new instance holding the updated string.
 */
package ir.valsaria.sarnakh.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import app.ui.UiHelpers
import theme.AppFontFamily
import theme.TextColor

class BorderedTextContent(
    val backgroundColor: Color,
    val borderColor: Color,
    val text: String,
    val onClick: (String) -> Unit,
    val description: String

) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Padding is applied before background and border, so both draw inside the 33 and 30 sdp
        // side insets rather than across the full width.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(UiHelpers.sdp(36))
                .padding(start = UiHelpers.sdp(33), end = UiHelpers.sdp(30))
                .background(backgroundColor, RoundedCornerShape(UiHelpers.sdp(11)))
                .border(UiHelpers.sdp(2), borderColor, RoundedCornerShape(UiHelpers.sdp(25))),
            contentAlignment = Alignment.Center
        ) {
            // onClick receives every edited string; the number keyboard type only chooses which
            // keyboard appears, so typed or pasted non-digits can still reach it.
            BasicTextField(
                value = text,
                onValueChange = { onClick(it) },
                textStyle = TextStyle(
                    color = TextColor,
                    fontSize = UiHelpers.ssp(16),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AppFontFamily,
                    textAlign = TextAlign.Center,
                    textDirection = TextDirection.Ltr
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                singleLine = true,
                cursorBrush = SolidColor(Color.Black),
                decorationBox = { innerTextField ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The decoration box puts the description after the editable area in one
                        // row; BasicTextField requires innerTextField to be called exactly once
                        // here.
                        innerTextField()
                        BasicText(text = description)
                    }
                },
            )
        }
    }
}
