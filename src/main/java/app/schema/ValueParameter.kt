/*
 * A Classifier for a parameter, with an optional Writable type plus default and crossinline flags.
 */
package app.schema

public interface ValueParameter : app.schema.Classifier {
  public abstract val hasDefault: Boolean
  public abstract val isCrossinline: Boolean
  public abstract val type: app.schema.Writable?
}
