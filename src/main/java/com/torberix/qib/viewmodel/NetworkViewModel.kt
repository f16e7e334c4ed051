/*
 * Publishes whether a network is available through isOnline, which stays null until the first
 * callback. The callback is registered in init and unregistered in onCleared, so it lasts as long
 * as the ViewModel.
 */
package com.torberix.qib.viewmodel

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

class NetworkViewModel(application: Application) : AndroidViewModel(application) {
    val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    var isOnline: MutableLiveData<Boolean> = MutableLiveData()

    private inner class NetworkCallbackImpl : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Callbacks arrive on a ConnectivityManager thread. viewModelScope runs on the main
            // dispatcher, where LiveData.value may be set, and the check skips re-emitting an
            // unchanged state.
            viewModelScope.launch {
                if (isOnline.value != true) {
                    isOnline.value = true
                }
            }
        }
        override fun onLost(network: Network) {
            viewModelScope.launch {
                if (isOnline.value != false) {
                    isOnline.value = false
                }
            }
        }
    }

    private val networkCallback = NetworkCallbackImpl()

    init {
        // From API 24, only the system default network is tracked. Earlier versions listen for any
        // network matching a default-built request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            val networkRequest = NetworkRequest.Builder().build()
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        }
    }

    override fun onCleared() {
        // the callback is registered on every API level, so it is always unregistered
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
