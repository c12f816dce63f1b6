/*
 * Gives Gson the full generic type List<Dot> so stored pattern dots deserialize as Dot objects.
 */
package com.app.protector.locker.free.data.preference;

import com.andrognito.patternlockview.PatternLockView.Dot;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PatternDotsTypeToken extends TypeToken<List<Dot>> {}
