/*
 * Realm-stored media entry with setters for id and path; internalType has no accessor.
 */
package garberia.xpress.model.realm;

import io.realm.RealmObject;

public class MediaRealm extends RealmObject {

    private String id;
    private String path;
    private String internalType;

    public void setId(String id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
