/*
 * Wraps a single car identifier string, null until setCar runs.
 */
package garberia.xpress.model.request;

public class PublishUnpublishRequest {

    private String car;

    public String getCar() {
        return car;
    }

    public void setCar(String car) {
        this.car = car;
    }
}
