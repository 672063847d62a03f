package com.eldero.android.database;

public final class R {

    private R() {

    }
}
