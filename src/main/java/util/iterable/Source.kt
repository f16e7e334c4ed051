/*
 * Declares Source, an interface with no members to implement.
 */
package util.iterable

interface Source
