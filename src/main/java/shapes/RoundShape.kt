package shapes

import androidx.compose.foundation.shape.CircleShape

/** The dialogs' round badge shape. */
val RoundShape = CircleShape
