/*
 * A Container naming a value by FqName, with an optional Writable type and a var flag.
 */
package app.schema

public interface ValueDescriptor : app.schema.Container {
  public abstract val isVar: Boolean
  public abstract val name: app.util.FqName
  public abstract val type: app.schema.Writable?
}
