/*
 * A Writable that may point onward to another, nullable Writable target.
 */
package app.schema

public interface Forwarding : app.schema.Writable {
  public abstract val target: app.schema.Writable?
}
