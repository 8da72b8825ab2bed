/*
 * Static accessors that store app options through SharedPreference, with each getter reading the
 * same key its setter writes. Number options are kept as strings: the setters store String.valueOf
 * and the getters parse on every read. Flags go through the boolean helpers. Speed and the
 * play-after-recording flag are only read here.
 */
package com.zalmevex.piano.lite;

import android.content.Context;

public class Settings {
    public static boolean isVibrate(Context context) {
        return SharedPreference.getBooleanValue(context, "vibrator_preference", true);
    }

    public static void setVibrate(Context context, boolean value) {
        SharedPreference.setBooleanValue(context, "vibrator_preference", value);
    }

    public static int pianoCounts(Context context) {
        // Integer.parseInt throws NumberFormatException for text that is not a whole number;
        // setPianoCounts(3) stores "3", which reads back as 3.
        return Integer.parseInt(SharedPreference.getValue(context, "number_of_piano_preference", "1"));
    }

    public static void setPianoCounts(Context context, int value) {
        SharedPreference.setValue(context, "number_of_piano_preference", String.valueOf(value));
    }

    public static boolean isShowPianoOptions(Context context) {
        return SharedPreference.getBooleanValue(context, "isShowPianoOptions", true);
    }

    public static void setIsShowPianoOptions(Context context, boolean value) {
        SharedPreference.setBooleanValue(context, "isShowPianoOptions", value);
    }

    public static float sizeOfPiano(Context context) {
        // Both the "2" default and setter output such as "2.5" parse with Float.parseFloat, giving
        // 2.0 and 2.5.
        return Float.parseFloat(SharedPreference.getValue(context, "size_of_piano_preference", "2"));
    }

    public static void setSizeOfPiano(Context context, float value) {
        SharedPreference.setValue(context, "size_of_piano_preference", String.valueOf(value));
    }

    public static int speed(Context context) {
        return Integer.parseInt(SharedPreference.getValue(context, "speed_preference", "20"));
    }

    public static boolean playingAfterRecording(Context context) {
        return SharedPreference.getBooleanValue(context, "playing_after_recording_preference", true);
    }
}
