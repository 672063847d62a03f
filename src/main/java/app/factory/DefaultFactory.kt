/*
 * Concrete FactoryHolder that only forwards its uf.a_2 factory upward.
 */
package app.factory

class DefaultFactory<T>(
    defaultFactory: uf.a_2<T>
) : FactoryHolder<T>(defaultFactory)
