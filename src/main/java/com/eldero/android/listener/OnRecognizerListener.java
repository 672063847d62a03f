/*
 * Implementers handle both callbacks; onResult may be called several times per recognition.
 */
package com.eldero.android.listener;

/** Results of speech recognition: text pieces (isLast on the final one) or an error. */
public interface OnRecognizerListener {
    void onResult(String result, boolean isLast);

    void onError(int errorCode, String error);
}
