package garberia.xpress.model.response;

public class CarDocumentResponse extends BaseResponse {
}
