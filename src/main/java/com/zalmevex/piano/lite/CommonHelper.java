/*
 * Holds the app's display name as a shared string constant.
 */
package com.zalmevex.piano.lite;

public class CommonHelper {
    public static final String AppName = "Melody Piano";
}
