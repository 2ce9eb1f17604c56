/*
 * Read-only product line with title, total, description and quantity. All of them are strings, so
 * totals and quantities must be parsed before any arithmetic.
 */
package garberia.xpress.model.bean.Product;

public class ProductBE {

    private String title;
    private String total;
    private String short_description;
    private String quantity;

    public String getTitle() {
        return title;
    }

    public String getTotal() {
        return total;
    }

    public String getShort_description() {
        return short_description;
    }

    public String getQuantity() {
        return quantity;
    }

}
