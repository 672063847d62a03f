package com.eldero.android.websocket;

public final class R {


    private R() {
    }
}
