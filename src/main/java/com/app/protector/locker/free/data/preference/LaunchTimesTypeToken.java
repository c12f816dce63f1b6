/*
 * Gives Gson the full generic type HashMap<String, Long> so launch times keep their key and value
 * types.
 */
package com.app.protector.locker.free.data.preference;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class LaunchTimesTypeToken extends TypeToken<HashMap<String, Long>> {}
