/*
 * Holds car, category and business strings; car is set-only, since there is no getCar, while
 * category and business can be read back.
 */
package garberia.xpress.model.request;

public class ServiceRequest {

    private String car;
    private String category;
    private String business;

    public void setCar(String car) {
        this.car = car;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

}
