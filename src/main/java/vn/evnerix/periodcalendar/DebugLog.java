/*
 * Sends one message to the Android debug log under the given tag.
 */
package vn.evnerix.periodcalendar;

import android.util.Log;

/** Writes debug messages to the Android log. */
class DebugLog {

    static void log(String message, String tag) {
        Log.d(tag, message);
    }
}
