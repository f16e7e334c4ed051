/*
 * Describes a declaration as a Scope that is also Annotated and Generic. It exposes its
 * constructors, methods, fields, nested elements and member descriptors as collections, its
 * modifiers as booleans alongside a raw Int flags value, and its owner Path.
 */
package app.schema

public interface Definition : app.schema.Scope, app.schema.Annotated, app.schema.Generic {
  public abstract val annotations: Collection<app.util.FqName>
  public abstract val constructors: Collection<app.schema.Callable>
  public abstract val fields: Collection<app.schema.Property>
  public abstract val flags: Int
  public abstract val isAbstract: Boolean
  public abstract val isExported: Boolean
  public abstract val isFinal: Boolean
  public abstract val isInline: Boolean
  public abstract val isSealed: Boolean
  public abstract val isStatic: Boolean
  public abstract val members: Collection<app.schema.ClassDescriptor>
  public abstract val methods: Collection<app.schema.Callable>
  public abstract val nested: Collection<app.schema.NestedElement>
  public abstract val owner: app.util.Path
  public abstract val outer: app.schema.Definition?
  public abstract val typeParameters: Collection<app.schema.ValueParameter>
}
