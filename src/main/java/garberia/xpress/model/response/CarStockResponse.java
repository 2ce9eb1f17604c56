/*
 * Extends BaseResponse with a single CarDetailBE item, without the extra wrapper level
 * AddCarResponse uses.
 */
package garberia.xpress.model.response;

import garberia.xpress.model.bean.CarDetailBE;

public class CarStockResponse extends BaseResponse {

    private CarDetailBE item;

    public CarDetailBE getItem() {
        return item;
    }

    public void setItem(CarDetailBE item) {
        this.item = item;
    }
}
