package ir.valsaria.sarnakh.viewModel

import android.content.Context
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.valsaria.sarnakh.security.LevelManager
import ir.valsaria.sarnakh.security.TransactionManager
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class GameViewModel(
    val context: Context,
    val levelManager: LevelManager,
    val transactionManager: TransactionManager,
) : ViewModel() {

    private val guesses = MutableStateFlow(listOf<Guess>())
    val guessesFlow = guesses.asStateFlow()

    private val selectedItems = MutableStateFlow(emptyList<String>())
    val selectedItemsFlow = selectedItems.asStateFlow()

    private val elapsedSeconds = MutableStateFlow(0)
    val elapsedSecondsFlow = elapsedSeconds.asStateFlow()

    private val stars = MutableStateFlow<Int>(0)
    val starsFlow = stars.asStateFlow()

    private val currentLevel = MutableStateFlow<GameLevel2?>(null)
    val currentLevelFlow = currentLevel.asStateFlow()

    private val isLoading = MutableStateFlow(false)
    val isLoadingFlow = isLoading.asStateFlow()

    private val attempts = MutableStateFlow(0)
    val attemptsFlow = attempts.asStateFlow()

    private val message = MutableStateFlow("")
    val messageFlow = message.asStateFlow()

    private val selectedIndex = MutableStateFlow(-1)
    val selectedIndexFlow = selectedIndex.asStateFlow()


    private val score = mutableStateOf(1)


    val showDialog = mutableStateOf(false)
    val paused = mutableStateOf(false)
    private var answer = ""
    private var userInput = ""

    private val isPlaying = MutableStateFlow(false)

    var started = false
    var finished = false

    lateinit var secretKey: ByteArray

    init {

        viewModelScope.launch {
            // Level 1 starts 200 ms after construction.
            delay(200)
            startGame(1)

        }
    }


    fun startGame(level: Int) {
        viewModelScope.launch {
            // No suspension separates this check from setting isLoading, so a second startGame
            // made while a level is loading is dropped.
            if (isLoading.value) return@launch
            isPlaying.value = true
            isLoading.value = true
            started = false
            finished = false
            elapsedSeconds.value = 0
            message.value = ""

            // All per-level state is reset before generation, so observers see an empty board
            // while loading. Each level gets a fresh secretKey.
            currentLevel.value = null
            selectedItems.value = emptyList()
            guesses.value = emptyList()
            stars.value = 0
            attempts.value = 0
            selectedIndex.value = -1
            secretKey = TransactionManager.generateKey()
            answer = ""
            try {

                val gameLevel = levelManager.generateOculusLevel(transactionManager, level)
                answer = gameLevel.seed

                currentLevel.value = gameLevel
                selectedItems.value = emptyList()
                guesses.value = emptyList()
                started = true


            } catch (e: CancellationException) {

            } catch (e: Exception) {
                Log.e("AppViewModel", e.message.toString())


            } finally {
                // This runs on success, failure or cancellation, so a failed load never blocks
                // later startGame calls.
                isLoading.value = false

            }

        }
    }

    fun getScore(): Int {
        return score.value
    }

    fun requestHint() {
        if (started && !finished) {


            viewModelScope.launch {

                // finished is checked again because the level may have ended before this coroutine
                // ran.
                if (!finished) {
                    // score starts at 1, and startGame never resets it.
                    if (score.value <= 0) {
                        showDialog.value = true
                        return@launch
                    }
                    try {
                        // These are the seed characters found in no guess's text. For seed "abc"
                        // and guesses "a" and "x", that leaves "bc".
                        val remainingSeed = currentLevel.value?.seed?.filterNot { seedChar ->
                            guesses.value.map { guess -> guess.text }.any { txt ->
                                txt.contains(
                                    seedChar
                                )
                            }
                        }

                        if (remainingSeed?.isNotEmpty() == true) {


                            // Every remaining character is decrypted with this level's key, then
                            // one is picked at random.
                            val hintChar =
                                remainingSeed.map { transactionManager.decrypt(it, secretKey) }
                                    .random()
                            // The hint appears 3 s after the request: paused for 2 s, then 1 s
                            // more.
                            paused.value = true

                            delay(2000)


                            paused.value = false
                            delay(1000)

                            guesses.value = guesses.value + listOf(
                                Guess(
                                    text = hintChar,
                                    isCorrect = answer.contains(hintChar)
                                )
                            )

                            score.value -= 1

                        } else {
                            // With nothing left to reveal, the dialog is shown instead.
                            showDialog.value = true
                            paused.value = false
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }

    }

    fun checkWinCondition() {


        if (!started) return

        if (!finished) {
            // Order matters: guesses "a" then "b" match "ab" but not "ba".
            val correctSelection =
                guesses.value.joinToString("") { it.text } == answer
            if (correctSelection) {


                // finished is set first so later calls cannot recompute stars. A 45 s solve gives
                // 2 stars.
                finished = true
                stars.value =
                    if (elapsedSeconds.value <= 30) 3 else if (elapsedSeconds.value <= 120) 2 else 1



                viewModelScope.launch {
                    isPlaying.value = false
                }
            }
        }
    }
}
