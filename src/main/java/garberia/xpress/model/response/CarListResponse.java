/*
 * Extends BaseResponse with a GetCarStock wrapper whose stocks field is a List of CarDetailBE;
 * reaching the cars takes getGetCarStock().getStocks(), and each level may be null when not set.
 */
package garberia.xpress.model.response;

import garberia.xpress.model.bean.CarDetailBE;

import java.util.List;

public class CarListResponse extends BaseResponse {

    private GetCarStock getCarStock;

    public GetCarStock getGetCarStock() {
        return getCarStock;
    }

    public void setGetCarStock(GetCarStock getCarStock) {
        this.getCarStock = getCarStock;
    }

    public static class GetCarStock {

        private List<CarDetailBE> stocks;

        public List<CarDetailBE> getStocks() {
            return stocks;
        }

        public void setStocks(List<CarDetailBE> stocks) {
            this.stocks = stocks;
        }
    }
}
