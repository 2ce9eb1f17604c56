/*
 * Extends BaseResponse with a list of CouponBE in couponBES, returned by reference and null until
 * set.
 */
package garberia.xpress.model.response;

import garberia.xpress.model.bean.CouponBE;

import java.util.ArrayList;

public class CouponListResponse extends BaseResponse {

    private ArrayList<CouponBE> couponBES;

    public ArrayList<CouponBE> getCouponBES() {
        return couponBES;
    }

    public void setCouponBES(ArrayList<CouponBE> couponBES) {
        this.couponBES = couponBES;
    }
}
