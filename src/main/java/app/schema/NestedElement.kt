/*
 * Declares an empty marker interface; implementing it requires no members.
 */
package app.schema

interface NestedElement
