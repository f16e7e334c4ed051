/*
 * Declares an empty interface, the argument type of PackageScope.findMembers predicates.
 */
package app.util

interface FqName
