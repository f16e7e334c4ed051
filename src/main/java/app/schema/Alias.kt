/*
 * Declares a Named element with a target FqName and an optional Name expansion.
 */
package app.schema

public interface Alias : app.schema.Named {
  public abstract val expansion: app.util.Name?
  public abstract val target: app.util.FqName
}
