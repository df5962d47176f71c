/*
 * Wraps the app's default SharedPreferences in typed put and get pairs keyed by string. Each put
 * opens its own editor and applies it, so a value reads back at once from memory while the disk
 * write follows later. Object lists take a detour through putString: they are stored as one Gson
 * JSON string and rebuilt by parsing that string as a list of PageModel.
 */
package com.jalrivel.zepetooyun.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The app's preference store, over its default SharedPreferences. A missing key reads as "",
 * false, 0 or an empty list. Object lists are kept as JSON and read back as PageModel items.
 */
public class TinyDB {

    /**
     * Every method goes through this one store, and two TinyDB instances for the same app read and
     * write the same default preferences file.
     */
    private final SharedPreferences preferences;

    public TinyDB(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void putString(String key, String value) {
        // apply returns at once and reports no disk failure, so callers never learn whether the
        // write reached storage.
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putListObject(String key, ArrayList<Object> value) {
        putString(key, new Gson().toJson(value));
    }

    public ArrayList<Object> getListObject(String key) {
        // An absent key yields "", which Gson parses to null, hence the null check; whatever was
        // stored is rebuilt as PageModel items from its JSON fields.
        ArrayList<PageModel> items = new Gson().fromJson(getString(key), new TypeToken<ArrayList<PageModel>>() {}.getType());
        return items == null ? new ArrayList<>() : new ArrayList<Object>(items);
    }
}
