package com.eldero.android.chat.main;

public class MyGroupEntity {
}
