/*
 * Entry pairing a DefaultFactory key with a value of type T.
 */
package app.factory

interface KeyValueEntry<T> : q0.b_2.b_3 {
    val key: DefaultFactory<T>
    val value: T

}
