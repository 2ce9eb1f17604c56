package garberia.xpress.model.response;

import java.util.ArrayList;

public class VendorServicesResponse extends BaseResponse {

    private ArrayList<Service> getServices;

    public ArrayList<Service> getGetServices() {
        return getServices;
    }

    public void setGetServices(ArrayList<Service> getServices) {
        this.getServices = getServices;
    }

    public static class Service {

        private String id;
        private String service;
        private String description;
        private float cost;
        private float mrp;
        private String unit;
        private String type;
        private boolean doorstep;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public float getCost() {
            return cost;
        }

        public void setCost(float cost) {
            this.cost = cost;
        }

        public float getMrp() {
            return mrp;
        }

        public void setMrp(float mrp) {
            this.mrp = mrp;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean getDoorstep() {
            return doorstep;
        }

        public void setDoorstep(boolean doorstep) {
            this.doorstep = doorstep;
        }

    }
}
