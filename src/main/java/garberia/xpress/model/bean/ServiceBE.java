/*
 * Serializable service line with id, name, a cost breakdown, description, type, quantity and a
 * selected flag, every field mutable. cost, labour_cost and part_cost are strings, so any sum
 * needs parsing, and nothing here checks that cost equals labour_cost plus part_cost.
 */
package garberia.xpress.model.bean;

import java.io.Serializable;

public class ServiceBE implements Serializable {

    private String id;
    private String service;
    private String cost;
    private String labour_cost;
    private String part_cost;
    private String description;
    private String type;
    /**
     * quantity defaults to 0 and has no bounds; setQuantity stores any int, including negative
     * values.
     */
    private int quantity;
    /**
     * selected starts as false and only changes through setSelected, so it is separate from the
     * decoded fields.
     */
    private boolean selected;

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

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getLabour_cost() {
        return labour_cost;
    }

    public void setLabour_cost(String labour_cost) {
        this.labour_cost = labour_cost;
    }

    public String getPart_cost() {
        return part_cost;
    }

    public void setPart_cost(String part_cost) {
        this.part_cost = part_cost;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
