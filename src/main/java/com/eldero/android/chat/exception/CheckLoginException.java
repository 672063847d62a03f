package com.eldero.android.chat.exception;

public class CheckLoginException {
}
