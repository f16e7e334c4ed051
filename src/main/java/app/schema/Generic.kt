/*
 * Any Element carrying an ordered list of type arguments.
 */
package app.schema

public interface Generic : app.schema.Element {
  public abstract val typeArguments: List<app.schema.TypeArgument>
}
