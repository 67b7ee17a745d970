package ir.valsaria.sarnakh.viewModel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The activity's second view model. It holds where the shared background stands, as
 * (x fraction, y fraction, zoom), and each screen moves it there when it opens.
 */
class TintViewModel : ViewModel() {
    /** AnimatedBackgroundPanel reads this as its tint. */
    val tint = mutableStateOf(Triple(0f, 0f, 1f))

    /**
     * It shares the tint state, so each move it makes shows in AnimatedBackgroundPanel.
     */
    private val background = BackgroundViewModel(tint)

    /** Returns at once; the background moves after BackgroundViewModel's short delay. */
    fun configure(offsetX: Float, offsetY: Float, zoom: Float) {
        // Launched in viewModelScope, so a move still pending is cancelled when this view model is
        // cleared.
        viewModelScope.launch { background.moveTo(offsetX, offsetY, zoom) }
    }

}
