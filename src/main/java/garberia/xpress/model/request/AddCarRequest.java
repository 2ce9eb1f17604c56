/*
 * Mutable request holding a car's id, registration number, variant, price, distance driven,
 * colour, fuel, transmission, body style, owner and description, all as strings with a getter and
 * setter for each. Unlike AddBookingRequest, it does not implement Serializable.
 */
package garberia.xpress.model.request;

public class AddCarRequest {

    /**
     * id is text and may stay null; nothing here requires it to be set before the other fields.
     */
    private String id;
    private String registration_no;
    private String variant;
    /**
     * price and driven are text, so a value such as "12,000" is kept exactly as given, and nothing
     * here parses or validates it.
     */
    private String price;
    private String driven;
    private String vehicle_color;
    private String fuel_type;
    private String transmission;
    private String body_style;
    /**
     * owner is text as well, and no range or format is enforced on it here.
     */
    private String owner;
    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRegistration_no() {
        return registration_no;
    }

    public void setRegistration_no(String registration_no) {
        this.registration_no = registration_no;
    }

    public String getVariant() {
        return variant;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDriven() {
        return driven;
    }

    public void setDriven(String driven) {
        this.driven = driven;
    }

    public String getVehicle_color() {
        return vehicle_color;
    }

    public void setVehicle_color(String vehicle_color) {
        this.vehicle_color = vehicle_color;
    }

    public String getFuel_type() {
        return fuel_type;
    }

    public void setFuel_type(String fuel_type) {
        this.fuel_type = fuel_type;
    }

    public String getTransmission() {
        return transmission;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }

    public String getBody_style() {
        return body_style;
    }

    public void setBody_style(String body_style) {
        this.body_style = body_style;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Stores the description exactly as given, including null or an empty string.
     */
    public void setDescription(String description) {
        this.description = description;
    }
}
