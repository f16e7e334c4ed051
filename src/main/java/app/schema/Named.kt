/*
 * Declares an empty interface with nothing for an implementer to provide.
 */
package app.schema

interface Named
