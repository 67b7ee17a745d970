package fonts

import androidx.compose.ui.text.font.FontFamily
import app.theme.FontDefaults

/** The app's font family (app/theme/FontDefaults) under the name the letter row uses. */
val HindFontFamily: FontFamily get() = FontDefaults.fontFamily
