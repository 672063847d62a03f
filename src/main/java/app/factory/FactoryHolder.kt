/*
 * Base class that only stores a uf.a_2 factory for subclasses.
 */
package app.factory

abstract class FactoryHolder<T>(
    val factory: uf.a_2<T>
)
