package ir.valsaria.sarnakh.viewModel

import android.database.sqlite.SQLiteDatabase
import android.util.Log
import logging.LogUtil
import ir.valsaria.sarnakh.model.LetterItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.metadata.d_2

private suspend fun GameViewModel.runTimer() {
    coinBalance.value = transactionManager.getCoinBalance()
    while (true) {
        // The counter only moves while not paused and running; the loop itself never ends, so it
        // lives as long as the calling coroutine.
        if (!paused && timerRunning) elapsedSeconds.value += 1
        kotlinx.coroutines.delay(1000)
    }
}

private suspend fun GameViewModel.checkWinCondition() {
    try {
        val isCorrect = levelManager.verifyLevel(currentLevelId(), difficulty.value)
        // The cached key and entries are dropped after each verification so the next level starts
        // without them.
        levelManager.cache.clear()
        levelManager.currentKey = null
        // Coins are paid only the first time a level is solved: difficulty 3 gives 100, 2 gives
        // 60, any other value 30.
        if (!levelCompleted.value) {
            val coinsEarned = if (difficulty.value == 3) 100 else if (difficulty.value == 2) 60 else 30
            transactionManager.saveScore(currentLevelId(), coinsEarned)
            coinBalance.value = transactionManager.getCoinBalance()
        }
        if (!isCorrect) {
            errorMessage.value = "خطا در ذخیره سطح"
        }
    } catch (e: Exception) {
        errorMessage.value = "خطا در به\u200cروزرسانی سطح"
    }
}

private suspend fun GameViewModel.requestHint() {
    try {
        val currentCoins = transactionManager.getCoinBalance()
        // The 100-coin check guards the balance before subtractCoins is called, so a short balance
        // never reaches the deduction.
        if (currentCoins < 100) {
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
        val currentLetters = letters.value.toMutableList()
        // Only a filled slot that differs from the answer counts as wrong; one wrong letter at
        // most is cleared per hint, before the hint fills a gap.
        val wrongIndex = currentLetters.withIndex().indexOfFirst { (index, char) -> char != null && index < answer.length && char != answer[index] }
        if (wrongIndex != -1) {
            val removedChar = currentLetters[wrongIndex]
            currentLetters[wrongIndex] = null
            var removedOne = false
            letterItems.value = letterItems.value.map {
                // Only the first matching selected tile is released, so a letter appearing twice
                // on the board frees just one tile.
                if (!removedOne && it.char == removedChar && it.isSelected) {
                    removedOne = true
                    it.copy(isSelected = false)
                } else it
            }
        }
        // The hint fills the first empty slot, which may be the one just cleared; with no empty
        // slot the coins are still spent and the hint state is reset.
        val hintIndex = currentLetters.indexOfFirst { it == null }
        if (hintIndex != -1) {
            val correctChar = answer[hintIndex]
            currentLetters[hintIndex] = correctChar
            letters.value = currentLetters
            var addedOne = false
            letterItems.value = letterItems.value.map {
                if (!addedOne && it.char == correctChar && !it.isSelected) {
                    addedOne = true
                    it.copy(isSelected = true)
                } else it
            }
            this@requestHint.hintIndex.value = hintIndex
            hintShown.value = true
            refreshLetters()
        } else {
            this@requestHint.hintIndex.value = -1
            hintShown.value = false
        }
    } catch (e: Exception) {
        errorMessage.value = "خطا در درخواست راهنمایی: ${e.message ?: "Unknown error"}"
        LogUtil.log(Log.e("GameViewModel", "Error requesting hint: ${e.message}"))
    }
}

private suspend fun GameViewModel.startGame(levelId: Int) {
    isLoading.value = true
    paused = false
    // Timer stays stopped while the level loads; it is switched on only after every letter and
    // tile has been prepared, so load time and a failed load never count.
    timerRunning = false
    difficulty.value = 0
    elapsedSeconds.value = 0
    try {
        d_2.c(context)
        val key = d_2.f(context, d_2.r(context))
        val levels = withContext(Dispatchers.IO) {
            val db = SQLiteDatabase.openDatabase(context.getDatabasePath("levels_secure.db").absolutePath, null, SQLiteDatabase.OPEN_READONLY)
            val cursor = db.rawQuery("SELECT id, col_a, col_b FROM LxT3 WHERE id < 1000", null)
            val level = mutableListOf<Pair<ByteArray, String>>()
            while (cursor.moveToNext()) {
                cursor.getInt(0)
                val levelBytes = cursor.getBlob(1)
                val answerBytes = cursor.getBlob(2)
                val decryptedLevel = d_2.e(levelBytes, key)
                val decryptedAnswer = d_2.e(answerBytes, key).toString(Charsets.UTF_8)
                level.add(Pair(decryptedLevel, decryptedAnswer))
            }
            cursor.close()
            db.close()
            level
        }
        // Level ids are 1-based positions in query order, so id n reads levels[n - 1]; anything
        // outside 1..size stops here before any state changes.
        if (levelId !in 1..levels.size) {
            errorMessage.value = "سطح موردنظر یافت نشد"
            LogUtil.log(Log.e("GameViewModel", "Invalid level ID: $levelId"))
            return
        }
        selectedLevel.value = levelId
        val completion = levelManager.fetchProgress(levelId, levelId)[levelId] ?: 0
        levelCompleted.value = completion > 0
        this@startGame.showCompleted.value = levelCompleted.value
        val (puzzle, pic) = levels[levelId - 1]
        rawWord = pic
        // Spaces are kept in rawWord for display, but answer and the letter slots use the word
        // with spaces stripped, so hint and win indexes never line up with blanks.
        answer = pic.replace(" ", "")
        displayWord.value = rawWord
        levelBytes = puzzle
        letters.value = MutableList(answer.length) { null }
        val chars = arrayOf('ا','ب','پ','ت','ث','ج','چ','ح','خ','د','ذ','ر','ز','ژ','س','ش','ص','ض','ط','ظ','ع','غ','ف','ق','ک','گ','ل','م','ن','و','ه','ی')
        val answerChars = answer.toList()
        // Tiles total up to 15: a 9-letter answer gets 6 extras, and an answer of 15 or more
        // letters gets none.
        val maxExtras = maxOf(0, 15 - answerChars.size)
        val stock = chars.toMutableList()
        stock.shuffle()
        // Extras exclude letters already in the answer, so every spare tile is a decoy; takeLast
        // after the shuffle still yields a random pick.
        val extraChars = stock.filter { it !in answerChars }.takeLast(maxExtras)
        val combined = (answerChars + extraChars).toMutableList()
        combined.shuffle()
        letterItems.value = combined.mapIndexed { index, char -> LetterItem(char, index, false) }
        errorMessage.value = null
        timerRunning = true
    } catch (e: Exception) {
        errorMessage.value = "خطا در بارگذاری سطح: ${e.message ?: "Unknown error"}"
        LogUtil.log(Log.e("GameViewModel", "Error starting game: ${e.message}", e))
    } finally {
        isLoading.value = false
    }
}
