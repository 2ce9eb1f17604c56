/*
 * Extends BaseResponse with two levels of wrapping: the GetCarResponse field holds one CarDetailBE
 * item, so reading the car takes getGetCarResponse().getItem(), and either level may be null.
 */
package garberia.xpress.model.response;

import garberia.xpress.model.bean.CarDetailBE;

public class AddCarResponse extends BaseResponse {

    private GetCarResponse getCarResponse;

    public GetCarResponse getGetCarResponse() {
        return getCarResponse;
    }

    public void setGetCarResponse(GetCarResponse getCarResponse) {
        this.getCarResponse = getCarResponse;
    }

    public static class GetCarResponse {

        private CarDetailBE item;

        public CarDetailBE getItem() {
            return item;
        }

        public void setItem(CarDetailBE item) {
            this.item = item;
        }
    }
}
