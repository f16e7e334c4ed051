/*
 * Declares an empty interface; any class can implement it without adding members.
 */
package app.schema

interface TypeArgument
