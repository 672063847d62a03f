package com.eldero.android.websocket.response;

public class ErrorResponse {
}
