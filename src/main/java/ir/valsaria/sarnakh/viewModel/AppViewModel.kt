package ir.valsaria.sarnakh.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.database.AdEntity
import app.database.AppUpdateEntity
import app.database.CoinPackageEntity
import ir.valsaria.sarnakh.model.UserTransaction
import ir.valsaria.sarnakh.repository.AppRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each call launches on Dispatchers.IO and returns at once. Calls are not awaited, so two writes
 * may finish in either order, and pending work is cancelled when the ViewModel is cleared.
 */
class AppViewModel(val repository: AppRepository) : ViewModel() {
    fun insertAppUpdates(appUpdates: ArrayList<AppUpdateEntity>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertAppUpdates(appUpdates = appUpdates)
        }


    }

    fun insertAds(ads: ArrayList<AdEntity>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertAds(ads = ads)
        }


    }

    fun deleteAllAds() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteAllAds()
        }


    }

    fun insertTransaction(transaction: UserTransaction) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertTransaction(transaction = transaction)
        }


    }

    fun insertCoinPackages(coinPackages: List<CoinPackageEntity>) {

        viewModelScope.launch(Dispatchers.IO) {
            repository.insertCoinPackages(coinPackages = coinPackages)
        }
    }
}
