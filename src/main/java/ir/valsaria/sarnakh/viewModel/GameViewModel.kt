/*
 * Runs a word-guessing level screen. loadLevel decrypts the bundled level database, takes one
 * level's image and answer, and deals the answer's letters mixed with extra letters as stones.
 * Picked stones fill blank slots; onLettersChanged publishes them as guesses, and
 * checkWinCondition grades a solve in stars by elapsed time. A timer coroutine started in init
 * counts seconds. Coins live in TransactionManager: buyHint spends them, and saveProgress pays for
 * a first solve. A separate path, startGame and requestHint, takes its level from LevelManager and
 * spends a local score instead of coins.
 */
package ir.valsaria.sarnakh.viewModel

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.valsaria.sarnakh.model.LetterItem
import ir.valsaria.sarnakh.screens.LetterSelectionHandler
import ir.valsaria.sarnakh.security.LevelManager
import ir.valsaria.sarnakh.security.TransactionManager
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.levels.LevelStore
import logging.LogUtil

class GameViewModel(
    val context: Context,
    val levelManager: LevelManager,
    val transactionManager: TransactionManager,
) : ViewModel() {

    /**
     * Board letters in slot order with empty slots skipped; checkWinCondition joins their text and
     * compares it with answer.
     */
    private val guesses = MutableStateFlow(listOf<Guess>())
    val guessesFlow = guesses.asStateFlow()

    private val selectedItems = MutableStateFlow(emptyList<String>())
    val selectedItemsFlow = selectedItems.asStateFlow()

    /**
     * Reset to 0 when a level starts; read once at the win to choose the stars.
     */
    private val elapsedSeconds = MutableStateFlow(0)
    val elapsedSecondsFlow = elapsedSeconds.asStateFlow()

    /**
     * 0 until a win, then 3, 2 or 1. difficulty reads this same flow.
     */
    private val stars = MutableStateFlow<Int>(0)
    val starsFlow = stars.asStateFlow()

    private val currentLevel = MutableStateFlow<GameLevel?>(null)
    val currentLevelFlow = currentLevel.asStateFlow()

    private val isLoading = MutableStateFlow(false)
    val isLoadingFlow = isLoading.asStateFlow()

    private val attempts = MutableStateFlow(0)
    val attemptsFlow = attempts.asStateFlow()

    private val message = MutableStateFlow("")
    val messageFlow = message.asStateFlow()

    private val selectedIndex = MutableStateFlow(-1)
    val selectedIndexFlow = selectedIndex.asStateFlow()


    /**
     * Points for requestHint. The value starts at 1 and nothing here resets it, so requestHint
     * gives one hint in this ViewModel's life and then opens the dialog.
     */
    private val score = mutableStateOf(1)


    val showDialog = mutableStateOf(false)
    val paused = mutableStateOf(false)
    /**
     * The answer with its spaces removed (from loadLevel), or the level seed (from startGame).
     * Hints and checks index into it by slot.
     */
    private var answer = ""
    private var userInput = ""

    private val isPlaying = MutableStateFlow(false)

    /**
     * started gates the win check and input; finished stops a won level from being graded twice.
     */
    var started = false
    var finished = false

    /**
     * Made fresh in startGame; requestHint decrypts seed letters with it. Reading it before
     * startGame has set it throws.
     */
    lateinit var secretKey: ByteArray

    // The level screen's game: the slots, the stones, the coins. loadLevel starts a level.
    val coinBalance = MutableStateFlow(0)
    /**
     * One slot per answer letter, null while the slot is empty.
     */
    val blankSpaces = MutableStateFlow(listOf<Char?>())
    /**
     * Every stone dealt for the level; isSelected marks a stone that has been moved onto the
     * board.
     */
    val letterItems = MutableStateFlow(listOf<LetterItem>())
    /** The stones left to pick, in their order; onLetterClick takes an index into this list. */
    val letters = MutableStateFlow(listOf<Char>())
    /**
     * The slot the last coin hint filled, or -1 when there is none.
     */
    val hintIndex = MutableStateFlow(-1)
    val hintShown = MutableStateFlow(false)
    val errorMessage = MutableStateFlow<String?>(null)
    val selectedLevel = MutableStateFlow(0)
    val levelCompleted = MutableStateFlow(false)
    val showCompleted = MutableStateFlow(false)
    /** Whether solving the loaded level pays coins: it was not solved before. */
    val rewardAvailable = MutableStateFlow(false)
    /**
     * The answer with its spaces kept, for display.
     */
    val displayWord = MutableStateFlow("")
    var rawWord = ""
    /**
     * The decrypted image bytes of the loaded level.
     */
    var levelBytes: ByteArray? = null
    var timerRunning = false
    /** The solve's stars, which the coins and the saved progress go by. */
    private val difficulty get() = stars

    // The names the level screen and its handlers read the same state by.
    val boardLetters get() = blankSpaces
    /**
     * coins and targetProgress both read coinBalance.
     */
    val coins get() = coinBalance
    val targetProgress get() = coinBalance
    val answerStatus get() = starsFlow
    val toastMessage get() = errorMessage
    val dialogMessage get() = displayWord
    val levelData get() = currentLevelFlow
    val guideEvent get() = hintIndex
    val hintEvents get() = hintShown
    val levelImage get() = levelBytes
    /**
     * A plain getter, not a flow, so observers are not told when it changes.
     */
    val inputEnabled get() = started && !finished
    val inputLocked get() = paused.value

    /**
     * The timer lives in viewModelScope and stops only when that scope is cancelled.
     */
    init {

        viewModelScope.launch {
            runTimer()

        }
    }

    fun currentLevelId() = selectedLevel.value

    /**
     * Returns at once; results appear in the flows and failures in errorMessage.
     */
    fun loadLevel(levelId: Int) {
        viewModelScope.launch { startLevel(levelId) }
    }

    fun useHint() {
        viewModelScope.launch { buyHint() }
    }

    /**
     * Buys a coin hint, the same as useHint.
     */
    fun onLimitReached() = useHint()

    fun onLetterClick(index: Int) {
        // index counts only unselected stones, in the same order as letters. An index out of range
        // does nothing. The handler gets the stone's id, not the index.
        letterItems.value.filterNot { it.isSelected }.getOrNull(index)?.let { LetterSelectionHandler(this, 1)(it.id) }
    }

    /**
     * The slot index is passed to the handler unchanged.
     */
    fun onBlankClick(index: Int) = LetterSelectionHandler(this, 0)(index)

    /** Publishes the stones left and the board as guesses, then checks for the win. */
    fun onLettersChanged() {
        letters.value = letterItems.value.filterNot { it.isSelected }.map { it.char }
        // Each guess is marked correct against the answer letter at its own slot. Example: answer
        // "cat" with slots [c, null, t] gives guesses c and t, both correct, but their joined text
        // "ct" is not "cat", so there is no win.
        guesses.value = blankSpaces.value.mapIndexedNotNull { i, c -> c?.let { Guess("$c", c == answer.getOrNull(i)) } }
        checkWinCondition()
    }


    /**
     * Ignored while a load runs. Resets the round and makes a new key, then asks LevelManager for
     * a level. If that fails, started stays false, so no input or win check happens.
     */
    fun startGame(level: Int) {
        viewModelScope.launch {
            if (isLoading.value) return@launch
            isPlaying.value = true
            isLoading.value = true
            started = false
            finished = false
            elapsedSeconds.value = 0
            message.value = ""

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
                timerRunning = true


            } catch (e: CancellationException) {

            } catch (e: Exception) {
                // Other failures are only logged; the finally block still clears isLoading.
                Log.e("AppViewModel", e.message.toString())


            } finally {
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

                if (!finished) {
                    if (score.value <= 0) {
                        showDialog.value = true
                        return@launch
                    }
                    try {
                        // Seed letters that no guess text contains. Example: seed "abca" with
                        // guess "a" leaves "bc", because both a's drop.
                        val remainingSeed = currentLevel.value?.seed?.filterNot { seedChar ->
                            guesses.value.map { guess -> guess.text }.any { txt ->
                                txt.contains(
                                    seedChar
                                )
                            }
                        }

                        // A null seed (no level loaded) or an empty one (every letter guessed)
                        // opens the dialog.
                        if (remainingSeed?.isNotEmpty() == true) {


                            // Each remaining seed letter is decrypted with secretKey, then one is
                            // chosen at random.
                            val hintChar =
                                remainingSeed.map { transactionManager.decrypt(it, secretKey) }
                                    .random()
                            // The point is taken before the wait, so a hint asked for meanwhile
                            // finds it spent.
                            score.value -= 1
                            // Input is locked for 2 s and runTimer skips those seconds; the letter
                            // appears 1 s after the lock lifts.
                            paused.value = true

                            delay(2000)


                            paused.value = false
                            delay(1000)

                            // Here isCorrect means the letter appears anywhere in the answer, not
                            // at a given slot.
                            guesses.value = guesses.value + listOf(
                                Guess(
                                    text = hintChar,
                                    isCorrect = answer.contains(hintChar)
                                )
                            )

                        } else {
                            showDialog.value = true
                            paused.value = false
                        }
                    } catch (e: Exception) {
                        // paused is cleared on any failure; cancellation is rethrown afterwards so
                        // the coroutine still ends.
                        paused.value = false
                        if (e is CancellationException) throw e
                    }
                }
            }
        }

    }

    /**
     * A win needs the joined guesses to equal answer exactly. Stars come from elapsed time: up to
     * 30 s gives 3, up to 120 s gives 2, anything longer gives 1, so 45 s gives 2.
     */
    fun checkWinCondition() {


        if (!started) return

        if (!finished) {
            val correctSelection =
                guesses.value.joinToString("") { it.text } == answer
            if (correctSelection) {


                // Set before the launch below, so a second call finds the level finished and does
                // nothing.
                finished = true
                stars.value =
                    if (elapsedSeconds.value <= 30) 3 else if (elapsedSeconds.value <= 120) 2 else 1



                // Saving runs in its own coroutine, after stars and finished are already set.
                viewModelScope.launch {
                    isPlaying.value = false
                    timerRunning = false
                    saveProgress()
                }
            }
        }
    }

    /**
     * Reads the balance once, then ticks every second forever. A tick counts only while
     * timerRunning is true and paused is false, so paused time and time between levels are not
     * counted.
     */
    private suspend fun runTimer() {
        coinBalance.value = transactionManager.getCoinBalance()
        while (true) {
            if (!paused.value && timerRunning) elapsedSeconds.value += 1
            kotlinx.coroutines.delay(1000)
        }
    }

    /**
     * verifyLevel's result only decides whether the save error is shown; the LevelManager cache
     * and key are cleared either way. Coins are paid only if the level was not completed when
     * loaded, or earlier in this session: 3 stars pays 100, 2 pays 60, otherwise 30.
     * levelCompleted then blocks a second payment.
     */
    private suspend fun saveProgress() {
        try {
            val isCorrect = levelManager.verifyLevel(currentLevelId(), difficulty.value)
            levelManager.cache.clear()
            levelManager.currentKey = null
            if (!levelCompleted.value) {
                val coinsEarned = if (difficulty.value == 3) 100 else if (difficulty.value == 2) 60 else 30
                transactionManager.saveScore(currentLevelId(), coinsEarned)
                levelCompleted.value = true
                coinBalance.value = transactionManager.getCoinBalance()
            }
            if (!isCorrect) {
                errorMessage.value = "خطا در ذخیره سطح"
            }
        } catch (e: Exception) {
            errorMessage.value = "خطا در به\u200cروزرسانی سطح"
        }
    }

    /**
     * The balance is checked against HINT_COST before subtractCoins runs. Then the first slot
     * holding a wrong letter is emptied and the first empty slot gets its answer letter. Example:
     * answer "cat" with board [c, o, null] clears 'o' at slot 1 and then puts 'a' there.
     */
    private suspend fun buyHint() {
        try {
            val currentCoins = transactionManager.getCoinBalance()
            if (currentCoins < AppViewModel.HINT_COST) {
                errorMessage.value = "موجودی سکه کافی نیست"
                LogUtil.log(Log.w("GameViewModel", "Insufficient coin balance: $currentCoins"))
                return
            }
            if (!transactionManager.subtractCoins()) {
                errorMessage.value = "خطا در کسر سکه"
                LogUtil.log(Log.e("GameViewModel", "Failed to subtract coins"))
                return
            }
            coinBalance.value = transactionManager.getCoinBalance()
            val currentLetters = blankSpaces.value.toMutableList()
            // The index < answer.length test keeps answer[index] in range.
            val wrongIndex = currentLetters.withIndex().indexOfFirst { (index, char) -> char != null && index < answer.length && char != answer[index] }
            if (wrongIndex != -1) {
                val removedChar = currentLetters[wrongIndex]
                currentLetters[wrongIndex] = null
                var removedOne = false
                letterItems.value = letterItems.value.map {
                    // Only the first matching stone changes, so the other stones of a repeated
                    // letter keep their state.
                    if (!removedOne && it.char == removedChar && it.isSelected) {
                        removedOne = true
                        it.copy(isSelected = false)
                    } else it
                }
            }
            // This local shadows the property, which is why this.hintIndex is used below.
            val hintIndex = currentLetters.indexOfFirst { it == null }
            if (hintIndex != -1) {
                val correctChar = answer[hintIndex]
                currentLetters[hintIndex] = correctChar
                blankSpaces.value = currentLetters
                var addedOne = false
                letterItems.value = letterItems.value.map {
                    if (!addedOne && it.char == correctChar && !it.isSelected) {
                        addedOne = true
                        it.copy(isSelected = true)
                    } else it
                }
                this.hintIndex.value = hintIndex
                hintShown.value = true
                // Publishes the new board and may complete the level.
                onLettersChanged()
            } else {
                // Reached only when no slot is empty and no slot is wrong, which means the board
                // already spells the answer.
                this.hintIndex.value = -1
                hintShown.value = false
            }
        } catch (e: Exception) {
            errorMessage.value = "خطا در درخواست راهنمایی: ${e.message ?: "Unknown error"}"
            LogUtil.log(Log.e("GameViewModel", "Error requesting hint: ${e.message}"))
        }
    }

    /**
     * Re-reads and decrypts every level on each call. Level N is the N-th row by id among ids
     * below 1000, not the row whose id is N.
     */
    private suspend fun startLevel(levelId: Int) {
        isLoading.value = true
        paused.value = false
        started = false
        finished = false
        hintIndex.value = -1
        timerRunning = false
        difficulty.value = 0
        elapsedSeconds.value = 0
        try {
            // The copy and the key derivation run on the caller's dispatcher; only the query moves
            // to IO.
            LevelStore.copyFromAssets(context)
            val key = LevelStore.deriveKey(context, LevelStore.keySeed(context))
            val levels = withContext(Dispatchers.IO) {
                SQLiteDatabase.openDatabase(context.getDatabasePath("levels_secure.db").absolutePath, null, SQLiteDatabase.OPEN_READONLY).use { db ->
                    val cursor = db.rawQuery("SELECT id, col_a, col_b FROM LxT3 WHERE id < 1000 ORDER BY id", null)
                    val level = mutableListOf<Pair<ByteArray, String>>()
                    while (cursor.moveToNext()) {
                        cursor.getInt(0)
                        val levelBytes = cursor.getBlob(1)
                        val answerBytes = cursor.getBlob(2)
                        val decryptedLevel = LevelStore.decrypt(levelBytes, key)
                        // The answer blob is decrypted and read as UTF-8 text; the level blob
                        // stays as raw image bytes.
                        val decryptedAnswer = LevelStore.decrypt(answerBytes, key).toString(Charsets.UTF_8)
                        level.add(Pair(decryptedLevel, decryptedAnswer))
                    }
                    cursor.close()
                    level
                }
            }
            // On an out-of-range id the resets above still stand, so started stays false; the
            // finally block clears isLoading.
            if (levelId !in 1..levels.size) {
                errorMessage.value = "سطح موردنظر یافت نشد"
                LogUtil.log(Log.e("GameViewModel", "Invalid level ID: $levelId"))
                return
            }
            selectedLevel.value = levelId
            // A level with no progress entry counts as 0, meaning not solved.
            val completion = levelManager.fetchProgress(levelId, levelId)[levelId] ?: 0
            levelCompleted.value = completion > 0
            showCompleted.value = levelCompleted.value
            rewardAvailable.value = !levelCompleted.value
            val (image, word) = levels[levelId - 1]
            rawWord = word
            // Spaces are removed, so there is one blank per letter.
            answer = word.replace(" ", "")
            displayWord.value = rawWord
            currentLevel.value = GameLevel(seed = answer)
            levelBytes = image
            blankSpaces.value = MutableList(answer.length) { null }
            val chars = arrayOf('ا','ب','پ','ت','ث','ج','چ','ح','خ','د','ذ','ر','ز','ژ','س','ش','ص','ض','ط','ظ','ع','غ','ف','ق','ک','گ','ل','م','ن','و','ه','ی')
            val answerChars = answer.toList()
            // Fills the tray to 15 stones: a 6-letter answer gets 9 extras, and an answer of 15 or
            // more letters gets none.
            val maxExtras = maxOf(0, 15 - answerChars.size)
            val stock = chars.toMutableList()
            stock.shuffle()
            // Extras skip every answer letter and each pool letter appears once, so each letter
            // has as many stones as the answer uses it.
            val extraChars = stock.filter { it !in answerChars }.takeLast(maxExtras)
            val combined = (answerChars + extraChars).toMutableList()
            combined.shuffle()
            letterItems.value = combined.mapIndexed { index, char -> LetterItem(char, index, false) }
            errorMessage.value = null
            // Timer and input are turned on only after the board is dealt.
            timerRunning = true
            started = true
            // An empty answer would count as solved here at once, since the joined guesses ""
            // equal it.
            onLettersChanged()
        } catch (e: Exception) {
            // Failures in the copy, key, query or decryption all end here.
            errorMessage.value = "خطا در بارگذاری سطح: ${e.message ?: "Unknown error"}"
            LogUtil.log(Log.e("GameViewModel", "Error starting game: ${e.message}", e))
        } finally {
            isLoading.value = false
        }
    }
}

/**
 * Both names refer to this one class.
 */
typealias MainViewModel = GameViewModel
typealias LevelViewModel = GameViewModel

/** One letter on the board; isCorrect when it stands at its place in the answer. */
data class Guess(val text: String, val isCorrect: Boolean)

/** A level as LevelManager.generateOculusLevel gives it: seed is its answer. */
data class GameLevel(val seed: String)
