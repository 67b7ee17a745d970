/*
 * Draws one cell of the level grid. It maps the cell's position to an entry of levelIds with each
 * row of three mirrored. A non-null entry is shown as a LevelItem, locked when its id is above
 * unlockedLevel, and a null entry as an empty spacer. Cells whose mapped position falls past the
 * list draw nothing.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.navigation.NavHostController

class LevelItemContent(
    val levelIds: List<Int?>,
    val unlockedLevel: Int,
    val progress: Map<Int, Int>,
    val navController: NavHostController,
    val prefs: EncryptedSharedPreferences,
    val onLevelClick: (Int) -> Unit,
) {

    @Composable
    operator fun invoke(item: LazyGridItemScope, index: Int) {
        // Column order is reversed within each row of three
        val rowIndex = index / 3
        val colIndex = 2 - index % 3
        // For example, index 0 maps to entry 2, index 3 to entry 5, and index 4 stays 4, so every
        // position stays within its own row.
        val realIndex = rowIndex * 3 + colIndex

        if (realIndex < levelIds.size) {
            val levelId = levelIds[realIndex]
            if (levelId != null) {
                LevelItem(
                    level = levelId,
                    isLocked = levelId > unlockedLevel,
                    stars = progress.getOrDefault(levelId, 0),
                    maxUnlockedLevel = unlockedLevel,
                    navHostController = navController,
                    sharedPreferences = prefs,
                    playSound = onLevelClick
                )
            } else {
                // A null id still fills its cell, so the entries after it keep their columns.
                androidx.compose.foundation.layout.LayoutHelpers.Spacer(androidx.compose.foundation.layout.LayoutHelpers.square())
            }
        }
    }
}
