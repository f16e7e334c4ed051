/*
 * Declares an empty interface, used as the type of Callable.returnType.
 */
package app.schema

interface Scope
