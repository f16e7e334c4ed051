/*
 * A Writable whose writable view is fetched as a nullable method result.
 */
package app.schema

public interface MutableWritable : app.schema.Writable {
  public abstract fun getWritable(): app.schema.Writable?

  public abstract fun isWritable(): Boolean
}
