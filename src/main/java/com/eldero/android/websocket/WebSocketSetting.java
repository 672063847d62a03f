package com.eldero.android.websocket;

public class WebSocketSetting {
}
