/*
 * A Writable that carries an optional Type from app.schema.type.
 */
package app.schema

public interface Typed : app.schema.Writable {
  public abstract val type: app.schema.type.Type?
}
