/*
 * Declares an empty interface in app.schema.type with no members to implement.
 */
package app.schema.type

interface Type
