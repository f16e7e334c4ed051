/*
 * Combines Classifier and Generic, adding a data flag, ordered parameters and an optional
 * supertype.
 */
package app.schema

public interface ClassDescriptor : app.schema.Classifier, app.schema.Generic {
  public abstract val isData: Boolean
  public abstract val parameters: List<app.schema.ValueDescriptor>
  public abstract val superType: app.schema.Writable?
}
