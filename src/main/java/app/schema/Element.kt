/*
 * Declares an empty interface, which PackageScope extends alongside Container.
 */
package app.schema

interface Element
