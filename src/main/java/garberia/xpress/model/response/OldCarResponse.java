/*
 * Holds a list of CarDetailBE stocks next to the base response fields; getStocks returns the
 * stored list, or null if it was never set.
 */
package garberia.xpress.model.response;

import garberia.xpress.model.bean.CarDetailBE;

import java.util.List;

public class OldCarResponse extends BaseResponse {

    private List<CarDetailBE> stocks;

    public List<CarDetailBE> getStocks() {
        return stocks;
    }

    public void setStocks(List<CarDetailBE> stocks) {
        this.stocks = stocks;
    }
}
