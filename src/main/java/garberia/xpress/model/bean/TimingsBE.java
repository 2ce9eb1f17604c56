/*
 * Read-only opening hours for one day: open and close times as strings, plus a closed flag that
 * defaults to false.
 */
package garberia.xpress.model.bean;

public class TimingsBE {
    private String day;
    private String open;
    private String close;
    private boolean is_closed;

    public String getDay() {
        return day;
    }

    public String getOpen() {
        return open;
    }

    public String getClose() {
        return close;
    }

    public boolean isIs_closed() {
        return is_closed;
    }
}
