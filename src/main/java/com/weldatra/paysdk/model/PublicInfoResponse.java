/*
 * A public account's name and icon URL, as two plain public fields.
 */
package com.weldatra.paysdk.model;

public class PublicInfoResponse {
    public String name;
    public String iconUrl;
}
