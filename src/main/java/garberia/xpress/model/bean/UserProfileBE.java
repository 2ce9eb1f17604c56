/*
 * Mutable user profile: id, name, contact number, email, avatar and cover image addresses,
 * location and overview text, all strings with a getter and a setter each. No setter validates its
 * input, so null or empty values are stored as given. The class is not Serializable, so passing it
 * between screens needs some other encoding.
 */
package garberia.xpress.model.bean;

public class UserProfileBE {
    private String id;
    private String name;
    private String contact_no;
    private String email;
    /**
     * Image addresses are kept as given; this class neither loads nor checks them.
     */
    private String avatar_address;
    private String cover_address;
    private String location;
    private String overview;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContact_no() {
        return contact_no;
    }

    public void setContact_no(String contact_no) {
        this.contact_no = contact_no;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatar_address() {
        return avatar_address;
    }

    public void setAvatar_address(String avatar_address) {
        this.avatar_address = avatar_address;
    }

    public String getCover_address() {
        return cover_address;
    }

    public void setCover_address(String cover_address) {
        this.cover_address = cover_address;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getOverview() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }
}
