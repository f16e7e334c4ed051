/*
 * Describes a callable member as data: its descriptor, name, ordered parameters, return Scope and
 * vararg flag. As a Writable, it can go wherever Writables are accepted.
 */
package app.schema

public interface Callable : app.schema.Writable {
  public abstract val descriptor: String
  public abstract val name: String
  /**
   * parameters is a List, so its order is kept. The other parameter-related collections here are
   * not Lists.
   */
  public abstract val parameters: List<app.schema.Writable>
  public abstract val returnType: app.schema.Scope
  public abstract val isVararg: Boolean
}
