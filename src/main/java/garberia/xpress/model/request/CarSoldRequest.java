package garberia.xpress.model.request;

/**
 * car: the car sold; buyer: the buyer's user id; otp: the code the buyer received.
 */
public class CarSoldRequest {

    private String car;
    private String buyer;
    private String otp;

    public String getCar() {
        return car;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public String getBuyer() {
        return buyer;
    }

    public void setBuyer(String buyer) {
        this.buyer = buyer;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
