/*
 * Joins Container, Annotated and Declaration, adding an optional companion Definition.
 */
package app.schema

public interface Classifier : app.schema.Container, app.schema.Annotated, app.schema.Declaration {
  public abstract val companion: app.schema.Definition?
}
