/*
 * Fills a lazy grid with three cells per entry of levelIds and hands each cell to one shared
 * LevelItemContent built over levels. levelIds is read only for its size, so if levels holds fewer
 * entries, the extra cells draw nothing.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.navigation.NavHostController

class LevelsGridContent(
    val levelIds: ArrayList<*>,
    val levels: List<Int?>,
    val unlockedLevel: Int,
    val progress: Map<Int, Int>,
    val navController: NavHostController,
    val prefs: EncryptedSharedPreferences,
    val onLevelClick: (Int) -> Unit,
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        val content = LevelItemContent(levels, unlockedLevel, progress, navController, prefs, onLevelClick)
        // Three grid cells for every entry of levelIds
        scope.items(levelIds.size * 3) { index -> content(this, index) }
    }
}
