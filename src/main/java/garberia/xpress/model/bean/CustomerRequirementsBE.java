/*
 * Wraps one requirement string. It is Serializable so that lists of it can be stored inside
 * BookingDetailsDataBE.
 */
package garberia.xpress.model.bean;

import java.io.Serializable;

public class CustomerRequirementsBE implements Serializable {

    private String requirement;

    public String getRequirement() {
        return requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

}
