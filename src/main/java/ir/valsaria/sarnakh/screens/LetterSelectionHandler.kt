package ir.valsaria.sarnakh.screens

import ir.valsaria.sarnakh.model.LetterItem
import ir.valsaria.sarnakh.viewModel.MainViewModel

/**
 * The handler is called with either a board index or a letter id, depending on mode, and changes
 * the board and the letter list together.
 */
class LetterSelectionHandler(
        private val viewModel: MainViewModel,
        private val mode: Int, // 0 = clear the board slot at an index, otherwise = place the letter with an id
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        when (mode) {
            0 -> {
                // Taps are ignored while input is disabled or locked.
                if (viewModel.inputEnabled && !viewModel.inputLocked) {
                    val selectedList = viewModel.boardLetters.value.toMutableList()
                    // An index outside the board throws here, because the list is read by position
                    // without a range check.
                    val letterToRemove = selectedList[value] // دریافت حرف روی تخته
                    if (letterToRemove != null) {
                        selectedList[value] = null
                        viewModel.boardLetters.value = selectedList

                        // Only the first selected letter with the same char is released, so with
                        // duplicate chars a different tile than the one placed may become
                        // selectable again.
                        val updatedLetters = viewModel.letterItems.value.toMutableList()
                        // پیدا کردن حرفِ انتخاب شده‌ای که دقیقاً با حرفِ روی تخته یکسان است
                        updatedLetters.indexOfFirst { it.char == letterToRemove && it.isSelected }
                                .let { removeIndex ->
                                    if (removeIndex != -1) {
                                        // آپدیت کردن حرف برای یک‌بار استفاده نشدن و بازگشت
                                        updatedLetters[removeIndex] =
                                                updatedLetters[removeIndex].copy(isSelected = false)
                                    }
                                }
                        viewModel.letterItems.value = updatedLetters
                        viewModel.onLettersChanged()
                    }
                }
            }
            else -> { // حالت لیست انتخاب است
                if (viewModel.inputEnabled && !viewModel.inputLocked) {
                    // An id with no matching letter is ignored.
                    val letterItem = viewModel.letterItems.value.firstOrNull { it.id == value }

                    // ۱. فقط حروفی که از قبل انتخاب نشده‌اند پردازش می‌شوند
                    if (letterItem != null && !letterItem.isSelected) {
                        val selectedList = viewModel.boardLetters.value.toMutableList()
                        // ۲. پیدا کردن اولین جایگاه خالی روی تخته
                        val emptyIndex = selectedList.indexOfFirst { it == null }

                        // When the board has no empty slot, the tap changes nothing.
                        if (emptyIndex != -1) {
                            // ۳. افزودن حرف به لیست مرجع
                            selectedList[emptyIndex] = letterItem.char
                            viewModel.boardLetters.value = selectedList

                            // ۴. آپدیت وضعیت در لیست حروفِ قابل انتخاب
                            val updatedLetters = viewModel.letterItems.value.map {
                                if (it.id == value) it.copy(isSelected = true) else it
                            }
                            viewModel.letterItems.value = updatedLetters
                            viewModel.onLettersChanged()
                        }
                    }
                }
            }
        }
    }
}
