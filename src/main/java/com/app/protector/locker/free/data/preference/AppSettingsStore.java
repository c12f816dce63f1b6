/*
 * Keeps the app lock settings in one private SharedPreferences file and reads them back as
 * strings, booleans, ints, lists, vault items, pattern dots and launch times. Lists are kept as
 * one string joined by "‼". Each vault item is one list entry whose four fields are joined by "₱",
 * so the list and vault methods all go through getString and putString. Pattern dots and launch
 * times are stored as JSON and read with Gson, and pattern dots also accept an older layout with
 * other member names. Writes use apply, so they are saved in the background.
 */
package com.app.protector.locker.free.data.preference;

import com.google.gson.JsonArray;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.Map;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;

import android.content.Context;
import android.content.SharedPreferences;

import com.andrognito.patternlockview.PatternLockView.Dot;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import vault.VaultItem;

public final class AppSettingsStore {

    public final SharedPreferences prefs;

    /**
     * Shared instance, created on the first getInstance call.
     */
    public static AppSettingsStore instance = null;

    public AppSettingsStore(Context context) {

        prefs = context.getSharedPreferences("APP_LOCK_SETTINGS", Context.MODE_PRIVATE);

    }

    /**
     * Lazily creates the store on the first call, so the context passed first decides which
     * preferences are opened and later contexts are ignored.
     */
    public static AppSettingsStore getInstance(Context context) {
        if (instance == null) {
            instance = new AppSettingsStore(context);
        }
        return instance;
    }

    public final void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public final void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Escapes the separator inside the new value before appending it. For example, old "a" and
     * value "b‼c" store "a‼b!!c", so the new entry never splits into two entries.
     */
    public final void appendToList(final String key, String value) {
        String old = getString(key);
        putString(key, old.isEmpty() ? value.replace("‼", "!!") : old + "‼" + value.replace("‼", "!!"));
    }


    public final String getString(String key) {
        // A missing key reads as "", which the list helpers treat as an empty list.
        return prefs.getString(key, "");
    }


    public final Boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }


    /**
     * A missing key returns -1.
     */
    public final int getInt(String key) {
        return prefs.getInt(key, -1);
    }


    public final ArrayList<String> getStringList(final String key) {
        final String prefString = getString(key);
        // Splitting "" yields one empty string, and splitting "a‼‼b" yields an empty middle entry;
        // the next line removes both kinds.
        final ArrayList<String> list = new ArrayList<>(Arrays.asList(prefString.split("‼")));
        list.removeAll(Collections.singleton("")); // Drop empty entries left by splitting
        return list;
    }


    /**
     * Rebuilds vault items from the saved list, splitting each entry on "₱" into id, absolute
     * path, relative path and saved name, in that order.
     */
    public final ArrayList<VaultItem> loadVaultItems() {
        ArrayList<String> saved = this.getStringList("saved_vault_item_key");
        ArrayList<VaultItem> savedVaultItems = new ArrayList<>();

        String[] itemVals;
        for (String saveItem : saved) {
            itemVals = saveItem.split("₱");
            // An entry with fewer than four "₱"-separated parts makes this index throw.
            VaultItem item = new VaultItem(itemVals[0], itemVals[1], itemVals[2], itemVals[3]);
            savedVaultItems.add(item);
        }
        return savedVaultItems;
    }


    /**
     * Any "₱" in a field is replaced by "P", so the stored entry splits back into exactly four
     * parts. appendToList then escapes "‼" as well.
     */
    public final void saveVaultItem(VaultItem item) {

        String savedItem = "";

        savedItem += item.id.replace("₱", "P") + "₱";
        savedItem += item.initAbsolutePath.replace("₱", "P") + "₱";
        savedItem += item.initRelativePath.replace("₱", "P") + "₱";
        savedItem += item.savedName.replace("₱", "P");

        this.appendToList("saved_vault_item_key", savedItem);
    }

    public final void removeItem(final String key, String value) {
        // Whole entries only, so a name inside a longer entry stays.
        ArrayList<String> newList = getStringList(key);
        newList.removeAll(Collections.singleton(value));
        // Rejoins the remaining entries with "‼"; an emptied list is stored as "".
        putString(key, String.join("‼", newList));
    }

    /**
     * Returns an empty list when no pattern is stored. Otherwise it parses the JSON in one of two
     * layouts, and it throws when the stored text is not a JSON array of objects.
     */
    public final List<Dot> loadPatternDots() {
        final Gson serializer = new GsonBuilder().create();
        final String patternDots = getString("pattern_key");

        List<Dot> pattern = new ArrayList<>();

        if (patternDots.isEmpty()) {
            return pattern;
        }


        // Entries whose text names the mRow and mColumn fields are read straight into Dot through
        // the type token.
        if (patternDots.contains("mColumn") && patternDots.contains("mRow")) {
            pattern = (List<Dot>) serializer.fromJson(patternDots, new PatternDotsTypeToken().getType());
        } else {
            // support older entries

            final JsonElement dotsList;

            // Parses strictly: the whole string must be one JSON value, and any text after it is
            // rejected.
            try {
                final JsonReader tokenReader = new JsonReader(new StringReader(patternDots));
                dotsList = JsonParser.parseReader(tokenReader);
                if (!(dotsList instanceof JsonNull) && tokenReader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) {
                    throw new JsonParseException("Did not consume the entire document.");
                }
            } catch (MalformedJsonException e) {
                throw new JsonParseException(e);
            } catch (IOException e) {
                throw new JsonParseException(e);
            } catch (NumberFormatException e) {
                throw new JsonParseException(e);
            }

            // Anything but a top-level array, including JSON null, is rejected here.
            if (!(dotsList instanceof JsonArray)) {
                throw new IllegalStateException("Not a JSON Array: " + dotsList);
            }

            final JsonArray dotsListArray = (JsonArray) dotsList;
            final ArrayList<Dot> oldPattern = new ArrayList<>();
            pattern = oldPattern;

            for (final JsonElement dot : (List<JsonElement>) dotsListArray.asList()) {
                if (!(dot instanceof JsonObject)) {
                    throw new IllegalStateException("Not a JSON Object: " + dot);
                }

                // Members are read by position, not by name: the first value is the row, the
                // second the column, and any further ones are ignored. For example, {"a":1,"b":2}
                // becomes Dot.of(1, 2).
                final Map<String, JsonElement> members = ((JsonObject) dot).asMap();
                final Iterator<String> iterator = members.keySet().iterator();

                int i = 0;
                int mRow = 0;
                int mColumn = 0;
                while (iterator.hasNext()) {
                    final String key = iterator.next();
                    if (i == 0) {
                        mRow = ((JsonElement) members.get(key)).getAsInt();
                    } else if (i == 1) {
                        mColumn = ((JsonElement) members.get(key)).getAsInt();
                    }
                    i++;
                }
                oldPattern.add(Dot.of(mRow, mColumn));
            }
        }

        return pattern;
    }


    /**
     * Reads the "app_launch_time" JSON as a package-to-time map; an unset value gives an empty
     * map.
     */
    public final HashMap<String, Long> loadLaunchTimes() {
        final Gson serializer = new GsonBuilder().create();
        final String launchTimes = getString("app_launch_time");

        HashMap<String, Long> launchTimeMap = new HashMap<>();

        if (!launchTimes.isEmpty()) {
            launchTimeMap = serializer.fromJson(launchTimes, new LaunchTimesTypeToken().getType());
        }

        return launchTimeMap;
    }



}
