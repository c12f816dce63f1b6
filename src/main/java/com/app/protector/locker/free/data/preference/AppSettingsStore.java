package com.app.protector.locker.free.data.preference;

import json.JsonArrayNode;
import json.JsonMapper;
import json.JsonMapperBuilder;
import json.JsonNode;
import json.JsonNullNode;
import json.JsonObjectNode;
import json.JsonParseFailure;

import jsontree.MemberMap;

import jsonstream.JsonTokenReader;
import jsonstream.MalformedJsonFailure;

import android.content.Context;
import android.content.SharedPreferences;

import com.andrognito.patternlockview.PatternLockView.Dot;

import viewutils.ImageViewUtils;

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

    public static AppSettingsStore instance = null;

    public AppSettingsStore(Context context) {

        prefs = context.getSharedPreferences("APP_LOCK_SETTINGS", Context.MODE_PRIVATE);

    }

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

    public final void appendToList(final String key, String value) {
        String old = getString(key);
        putString(key, old.isEmpty() ? value.replace("‼", "!!") : old + "‼" + value);
    }


    public final String getString(String key) {
        return prefs.getString(key, "");
    }


    public final Boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }


    public final int getInt(String key) {
        return prefs.getInt(key, -1);
    }


    public final ArrayList<String> getStringList(final String key) {
        final String prefString = getString(key);
        final ArrayList<String> list = new ArrayList<>(Arrays.asList(prefString.split("‼")));
        list.removeAll(Collections.singleton("")); // Drop empty entries left by splitting
        return list;
    }


    public final ArrayList<VaultItem> loadVaultItems() {
        ArrayList<String> saved = this.getStringList("saved_vault_item_key");
        ArrayList<VaultItem> savedVaultItems = new ArrayList<>();

        String[] itemVals;
        for (String saveItem : saved) {
            itemVals = saveItem.split("₱");
            VaultItem item = new VaultItem(itemVals[0], itemVals[1], itemVals[2], itemVals[3]);
            savedVaultItems.add(item);
        }
        return savedVaultItems;
    }


    public final void saveVaultItem(VaultItem item) {

        String savedItem = "";

        savedItem += item.first.replace("₱", "P") + "₱";
        savedItem += item.second.replace("₱", "P") + "₱";
        savedItem += item.third.replace("₱", "P") + "₱";
        savedItem += item.fourth.replace("₱", "P");

        this.removeItem("saved_vault_item_key", savedItem);
    }

    public final void removeItem(final String key, String value) {
        String newList = getString(key);

        if (newList.contains("‼")) {
            newList = newList.replace("‼" + value, "");
            value += "‼";
        }

        putString(key, newList.replace(value, ""));
    }

    public final List<Dot> loadPatternDots() {
        final JsonMapper serializer = new JsonMapperBuilder().create();
        final String patternDots = getString("pattern_key");

        List<Dot> pattern = new ArrayList<>();

        if (patternDots.isEmpty()) {
            return pattern;
        }


        if (patternDots.contains("mColumn") && patternDots.contains("mRow")) {
            pattern = (List<Dot>) serializer.fromJson(patternDots, new PatternDotsTypeToken().getType());
        } else {
            // support older entries

            final JsonNode dotsList;

            final StringReader reader = new StringReader(patternDots);
            try {
                final JsonTokenReader tokenReader = new JsonTokenReader(reader);
                dotsList = ImageViewUtils.parse(tokenReader);
                // token 10 marks the end of the document
                if (!(dotsList instanceof JsonNullNode) && tokenReader.peek() != 10) {
                    throw new JsonParseFailure("Did not consume the entire document.");
                }
            } catch (MalformedJsonFailure e) {
                throw new JsonParseFailure(e);
            } catch (IOException e) {
                throw new JsonParseFailure(e);
            } catch (NumberFormatException e) {
                throw new JsonParseFailure(e);
            }

            if (!(dotsList instanceof JsonArrayNode)) {
                throw new IllegalStateException("Not a JSON Array: " + dotsList);
            }

            final JsonArrayNode dotsListArray = (JsonArrayNode) dotsList;
            final ArrayList<Dot> oldPattern = new ArrayList<>();
            pattern = oldPattern;

            for (final JsonNode dot : (ArrayList<JsonNode>) dotsListArray.elements) {
                if (!(dot instanceof JsonObjectNode)) {
                    throw new IllegalStateException("Not a JSON Object: " + dot);
                }

                final MemberMap members = ((JsonObjectNode) dot).members;
                final Iterator<String> iterator = members.keySet().iterator();

                int i = 0;
                int mRow = 0;
                int mColumn = 0;
                while (iterator.hasNext()) {
                    final String key = iterator.next();
                    if (i == 0) {
                        mRow = ((JsonNode) members.get(key)).asInt();
                    } else if (i == 1) {
                        mColumn = ((JsonNode) members.get(key)).asInt();
                    }
                    i++;
                }
                oldPattern.add(Dot.of(mRow, mColumn));
            }
        }

        return pattern;
    }


    public final HashMap<String, Long> loadLaunchTimes() {
        final JsonMapper serializer = new JsonMapperBuilder().create();
        final String launchTimes = getString("app_launch_time");

        HashMap<String, Long> mStopTimes = new HashMap<>();

        if (!launchTimes.isEmpty()) {
            mStopTimes = (HashMap<String, Long>) serializer.fromJson(launchTimes, new LaunchTimesTypeToken().getType());
        }

        return mStopTimes;
    }



}
