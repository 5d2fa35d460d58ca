/*
 * Name and icon URL of one game row, filled by GameListRequest.
 */
package com.weldatra.paysdk.model;

public class GameItem {
    public String name;
    public String icon;
}
