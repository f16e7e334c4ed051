/*
 * Contract for reading the stored user, or null, and storing one; UserDao_Impl implements it.
 */
package app.db

import app.model.User

interface UserDao {
    fun getUser(): User?
    fun insert(info: User)
}
