/*
 * Declares no members of its own and carries only BaseResponse's fields.
 */
package garberia.xpress.model.response;

public class ProductCartResponse extends BaseResponse {
}
