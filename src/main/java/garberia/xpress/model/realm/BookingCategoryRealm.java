/*
 * Realm-stored category row with a name, a tag, a cost and a selection flag.
 */
package garberia.xpress.model.realm;

import io.realm.RealmObject;

public class BookingCategoryRealm extends RealmObject {

    private String name;
    private String tag;
    private float cost;
    /**
     * Boxed, so it reads null until setSelected is called, and unboxing that null into a boolean
     * throws NullPointerException.
     */
    private Boolean isSelected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Writes cost; this class has no matching getter.
     */
    public void setCost(float cost) {
        this.cost = cost;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

}
