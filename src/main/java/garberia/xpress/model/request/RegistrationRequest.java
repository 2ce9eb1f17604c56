/*
 * Holds name, location and overview as free-text strings with getters and setters; no field is
 * required or trimmed, so empty or null values pass through unchanged.
 */
package garberia.xpress.model.request;

public class RegistrationRequest {
    private String name;
    private String location;
    private String overview;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getOverview() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }
}
