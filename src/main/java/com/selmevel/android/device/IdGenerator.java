/*
 * Gathers the values device registration sends: flags from AppState and from the static pairing
 * state, the Android id, a per-install UUID and the process bitness, with buildQuery to encode
 * them as a form body. The static fields are plain shared state that whichever code handles the
 * registration reply reads and writes, with no synchronization.
 */
package com.selmevel.android.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Pair;

import com.selmevel.android.state.AppState;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.UUID;

/**
 * The ids and flags the device registration (RegisterTask) sends, and what its reply left.
 */
public final class IdGenerator {
    public static boolean paired;
    public static String pairResult;
    public static boolean shouldExit;

    private IdGenerator() {
    }

    /** The app is upgraded. */
    public static boolean getP1Flag(Context context) {
        // Depends on AppState.demo alone; the context is not read.
        return !AppState.demo;
    }

    /** The device is paired already, so its id is not sent again. */
    public static boolean getP2Flag(Context context) {
        return paired;
    }

    /** The app runs as a 32-bit process. */
    public static boolean use32(Context context) {
        return !android.os.Process.is64Bit();
    }

    public static String getAUID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean hasAUID(Context context) {
        String auid = getAUID(context);
        // ANDROID_ID may be missing, so both null and empty count as absent.
        return auid != null && !auid.isEmpty();
    }

    /** A random id made on first use and kept. */
    public static String getClientId(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String id = preferences.getString("client.id", null);
        // The first call makes and stores the UUID; commit writes before returning, so later
        // calls, even after a restart, read the same id.
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("client.id", id).commit();
        }
        return id;
    }

    /** The pairs as a form body: name=value joined by '&', both URL-encoded. */
    public static String buildQuery(List<Pair<String, String>> pairs) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        for (Pair<String, String> pair : pairs) {
            // The separator goes before every pair but the first, e.g. ("a","x y"),("b","&") gives
            // "a=x+y&b=%26".
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(pair.first, "UTF-8")).append('=')
                    .append(URLEncoder.encode(pair.second, "UTF-8"));
        }
        return query.toString();
    }
}
