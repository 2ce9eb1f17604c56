package garberia.xpress.model.request;

/**
 * car: the car id; lead and code: the lead to verify and the code the buyer received.
 */
public class CarLeadRequest {

    private String car;
    private String lead;
    private String code;

    public String getCar() {
        return car;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public String getLead() {
        return lead;
    }

    public void setLead(String lead) {
        this.lead = lead;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
