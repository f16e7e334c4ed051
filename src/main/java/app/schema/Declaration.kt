/*
 * Declares a member-less interface that a type can implement as a marker.
 */
package app.schema

interface Declaration
