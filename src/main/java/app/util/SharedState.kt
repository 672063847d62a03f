/*
 * Process-wide holder for one LoaderFactory, which stays null until some code assigns it.
 */
package app.util

import loader.LoaderFactory

object SharedState {
    @JvmField
    var sharedFactory: LoaderFactory? = null
}
