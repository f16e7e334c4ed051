/*
 * A Named element pointing at a non-null referenced Writable.
 */
package app.schema

public interface Reference : app.schema.Named {
  public abstract val referenced: app.schema.Writable
}
