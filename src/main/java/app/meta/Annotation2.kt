/*
 * Declares an empty interface; implementing it adds no members or behaviour.
 */
package app.meta

interface Annotation2
