package garberia.server;

/**
 * Stand-in for GarbeRia's REST backend, which can't be had: the error a route throws. The server answers it with HTTP
 * {@code code} and {"responseCode":code,"responseMessage":message}, which the app's ApiCallback shows.
 */
public class ApiError extends Exception {
    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
