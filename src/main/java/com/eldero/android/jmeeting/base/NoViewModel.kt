package com.eldero.android.jmeeting.base

/**
 * The view model of a screen that has no data of its own.
 */
class NoViewModel : BaseViewModel()
