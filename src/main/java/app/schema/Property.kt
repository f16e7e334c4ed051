/*
 * Combines Classifier and Generic, adding an ordered list of accessor value descriptors.
 */
package app.schema

public interface Property : app.schema.Classifier, app.schema.Generic {
  public abstract val accessors: List<app.schema.ValueDescriptor>
}
