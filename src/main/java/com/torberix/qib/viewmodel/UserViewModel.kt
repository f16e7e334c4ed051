/*
 * Holds a UserDao and calls its getUser once when constructed, ignoring the result.
 */
package com.torberix.qib.viewmodel

import androidx.lifecycle.ViewModel

import app.network.ApiService

import app.db.UserDao

class UserViewModel(
    apiService: ApiService,
    val userDao: UserDao
) : ViewModel() {
    init {
        userDao.getUser()
    }
}
