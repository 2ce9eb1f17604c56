/*
 * Lists the services a vendor offers, each with id, name, description, unit and type strings, cost
 * and mrp floats, and a doorstep flag. Service has getters only, so its fields keep their defaults
 * (null, 0 or false) unless something outside this class fills them.
 */
package garberia.xpress.model.response;

import java.util.ArrayList;

public class VendorServicesResponse extends BaseResponse {

    /**
     * This outer list has both a getter and a setter and stays null until setGetServices is
     * called.
     */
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
        /**
         * Cost and mrp are separate floats; nothing here checks one against the other.
         */
        private float cost;
        private float mrp;
        private String unit;
        private String type;
        private boolean doorstep;

        public String getId() {
            return id;
        }

        public String getService() {
            return service;
        }

        public String getDescription() {
            return description;
        }

        public float getCost() {
            return cost;
        }

        public float getMrp() {
            return mrp;
        }

        public String getUnit() {
            return unit;
        }

        public String getType() {
            return type;
        }

        public boolean getDoorstep() {
            return doorstep;
        }

    }
}
