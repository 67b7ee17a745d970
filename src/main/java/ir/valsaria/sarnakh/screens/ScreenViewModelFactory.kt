/*
 * Creates MainViewModel for a ViewModelProvider, passing in the context and the two security
 * managers it is built with. Any other requested class is rejected with an exception.
 */
package ir.valsaria.sarnakh.screens

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ir.valsaria.sarnakh.security.LevelManager
import ir.valsaria.sarnakh.security.TransactionManager
import ir.valsaria.sarnakh.viewModel.MainViewModel

class ScreenViewModelFactory(
    private val context: Context,
    private val levelManager: LevelManager,
    private val transactionManager: TransactionManager
) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true when the requested class is MainViewModel or a supertype of it,
        // so asking for ViewModel itself also returns a MainViewModel.
        if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return MainViewModel(context, levelManager, transactionManager) as T
        }
        // Any other class fails here with an exception instead of returning null.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

/** The name the level screen builds its view model with. */
typealias LevelViewModelFactory = ScreenViewModelFactory
