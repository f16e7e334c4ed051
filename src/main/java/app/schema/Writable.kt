/*
 * Declares an empty interface, the element type of Callable.parameters and Callable's supertype.
 */
package app.schema

interface Writable
