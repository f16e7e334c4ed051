/*
 * Declares an empty interface, the type of PackageScope.fqName.
 */
package app.util

interface Path
