/*
 * A single-method callback that receives a signature digest as a string. As a fun interface, it
 * can be given as a lambda.
 */
package com.eldero.android.platform.protector.emulator

/**
 * Receives the signature digest that the signature check read.
 */
fun interface SignatureCheckCallback {
    fun currentSignature(signature: String)
}
