package garberia.xpress.model.response;

/**
 * Declares no members of its own and carries only BaseResponse's fields.
 */
public class OrderOfferResponse extends BaseResponse {
}
