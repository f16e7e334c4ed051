/*
 * An Element grouping Named children under a non-null parent Definition, with a source Name.
 */
package app.schema

public interface Holder : app.schema.Element {
  public abstract val children: Collection<app.schema.Named>
  public abstract val isHidden: Boolean
  public abstract val isSealedOrFinal: Boolean
  public abstract val parent: app.schema.Definition
  public abstract val source: app.util.Name
}
