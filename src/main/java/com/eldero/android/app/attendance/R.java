package com.eldero.android.app.attendance;

public final class R {
    private R() {
    }
}
