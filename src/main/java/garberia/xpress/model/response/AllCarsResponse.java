/*
 * Extends BaseResponse without adding any fields or methods of its own.
 */
package garberia.xpress.model.response;

public class AllCarsResponse extends BaseResponse {
}
