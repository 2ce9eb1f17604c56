/*
 * Declares no fields or methods, so an instance carries no data.
 */
package garberia.xpress.model.request;

public class ClaimAddressRequest {
}
