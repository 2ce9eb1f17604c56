package garberia.xpress.model.response;

public class BookingServicesResponse extends BaseResponse {
}
