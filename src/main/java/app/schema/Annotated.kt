/*
 * Declares an Element reporting its annotations list plus deprecated, suspend and annotated flags.
 */
package app.schema

public interface Annotated : app.schema.Element {
  public abstract val annotationsList: app.meta.Annotation2?
  public abstract val isAnnotated: Boolean
  public abstract val isDeprecated: Boolean
  public abstract val isSuspend: Boolean
}
