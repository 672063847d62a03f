/*
 * Base use case that owns a MainScope. Creating one registers its toString() with UseCaseCheck.
 * destroy unregisters it and cancels the scope, so getScope returns a cancelled scope after that.
 */
package com.eldero.android.platform.architecture.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

open class BaseUseCaseImpl : BaseUseCase {

    private val scope = MainScope()

    init {
        UseCaseCheck.addUseCase(this.toString())
    }

    override fun destroy() {
        UseCaseCheck.removeUseCase(this.toString())
        if (scope.isActive) {
            scope.cancel()
        }
    }

    fun getScope(): CoroutineScope = scope
}
