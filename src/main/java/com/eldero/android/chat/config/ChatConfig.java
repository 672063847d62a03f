package com.eldero.android.chat.config;

public class ChatConfig {
}
