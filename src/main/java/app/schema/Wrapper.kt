/*
 * A Named element wrapping exactly one non-null inner Holder.
 */
package app.schema

public interface Wrapper : app.schema.Named {
  public abstract val inner: app.schema.Holder
}
