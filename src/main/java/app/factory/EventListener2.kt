/*
 * Listener type under q0.b_2.b_3 that receives a ValueScope event.
 */
package app.factory

interface EventListener2 : q0.b_2.b_3 {
    fun handle(event: ValueScope)
}
