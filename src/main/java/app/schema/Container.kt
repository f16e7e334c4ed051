/*
 * Declares an Element with nullable Holder entries, an emptiness flag and addEntry taking a Path.
 */
package app.schema

public interface Container : app.schema.Element {
  public abstract fun addEntry(kind: app.util.Path): app.schema.Holder

  public abstract val entries: Collection<app.schema.Holder>?
  public abstract val isEmpty: Boolean
}
