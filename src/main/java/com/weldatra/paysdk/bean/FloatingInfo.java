/*
 * Floating-icon settings parsed by FloatingRequest: the status, the new-coupon flag and the
 * picture URL.
 */
package com.weldatra.paysdk.bean;

public class FloatingInfo {
    public int status;
    public String newCouponFlag;
    public String floatingPic;

    public int getStatus() {
        return status;
    }

    public String getFloatingPic() {
        return floatingPic;
    }
}
