/*
 * Describes a package as a container: its Path name, its nested package scopes, and a lookup that
 * filters its Definitions with an FqName predicate.
 */
package app.schema

public interface PackageScope : app.schema.Container, app.schema.Element {
  public abstract val fqName: app.util.Path
  public abstract val subScopes: Collection<app.schema.PackageScope>
  /**
   * The predicate receives each FqName and decides which Definitions are returned.
   */
  public abstract fun findMembers(predicate: (app.util.FqName) -> Boolean): Collection<app.schema.Definition>
}
