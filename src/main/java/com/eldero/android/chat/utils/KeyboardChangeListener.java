package com.eldero.android.chat.utils;

public class KeyboardChangeListener {
}
