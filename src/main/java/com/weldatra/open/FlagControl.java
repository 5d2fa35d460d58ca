/*
 * Process-wide switch that tests read as true while the floating icon is shown.
 */
package com.weldatra.open;

public class FlagControl {
    public static boolean isFloatingOpen;
}
