/*
 * Wraps the manager's unlocked-level load as a suspending receiver lambda.
 */
package ir.valsaria.sarnakh.screens

import ir.valsaria.sarnakh.security.LevelManager

val fetchUnlockedLevel: suspend LevelManager.() -> Int = { loadUnlockedLevel() }
