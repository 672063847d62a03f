/*
 * Reads the phone's contacts on a new background thread, groups the phone rows by contact id into
 * one map per contact, and hands either success or failure back through the callback exactly once
 * per call.
 */
package com.eldero.android.chat.utils;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.UtilsInit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the phone's contacts: one map per contact with its "name" and the "list" of its phone
 * numbers (digits only). The callback runs on the main thread.
 */
public class ContactUtils {

    public static void execute(RequestCallBack<List<Map<String, Object>>> callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<Map<String, Object>> result = new ArrayList<>();
            // byId only finds a contact already seen; result keeps the contacts in the order their
            // first row arrived.
            Map<String, Map<String, Object>> byId = new LinkedHashMap<>();
            String[] projection = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER};
            // Without permission to read contacts the query throws, and the catch below reports
            // that through onFail.
            try (Cursor cursor = UtilsInit.getApp().getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    String id = cursor.getString(0);
                    Map<String, Object> contact = byId.get(id);
                    if (contact == null) {
                        contact = new HashMap<>();
                        // The name is taken from the contact's first row.
                        contact.put("name", cursor.getString(1));
                        contact.put("list", new ArrayList<String>());
                        byId.put(id, contact);
                        result.add(contact);
                    }
                    String number = cursor.getString(2);
                    // Everything except digits and '+' is removed, so "+1 (555) 010-2030" becomes
                    // "+15550102030"; repeated numbers are not merged.
                    if (number != null) {
                        ((List<String>) contact.get("list")).add(number.replaceAll("[^0-9+]", ""));
                    }
                }
            } catch (Exception e) {
                // Any failure drops the partly built list and reports code -1 with the exception's
                // message.
                main.post(() -> callBack.onFail(-1, e.getMessage()));
                return;
            }
            main.post(() -> callBack.onSuccess(result));
        }).start();
    }
}
