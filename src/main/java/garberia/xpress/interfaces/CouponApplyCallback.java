/*
 * Single-method listener that receives a coupon name as a string.
 */
package garberia.xpress.interfaces;

public interface CouponApplyCallback {
    void onCouponClick(String couponName);
}
