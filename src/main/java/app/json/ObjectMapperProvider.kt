/*
 * Returns a new default Jackson ObjectMapper on every call; nothing is cached.
 */
package app.json

import com.fasterxml.jackson.databind.ObjectMapper

/**
 * The app's JSON mapper; the app reads and writes the backend's JSON as trees.
 */
object ObjectMapperProvider {
    fun create(): ObjectMapper = ObjectMapper()
}
