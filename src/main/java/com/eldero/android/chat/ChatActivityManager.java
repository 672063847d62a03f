package com.eldero.android.chat;

public class ChatActivityManager {
}
