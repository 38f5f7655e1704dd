package com.misarix.sherifmahmoud.sleepwakup;

import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

/** Reads a settings row's value through the app's own DatabaseHelper. */
final class Settings {
    static String row(int id) {
        Cursor cursor = new DatabaseHelper(RuntimeEnvironment.getApplication()).getPerson(id);
        cursor.moveToFirst();
        String value = cursor.getString(cursor.getColumnIndex("value"));
        cursor.close();
        return value;
    }
}
