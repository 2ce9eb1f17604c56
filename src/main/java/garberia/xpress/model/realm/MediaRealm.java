package garberia.xpress.model.realm;

import io.realm.RealmObject;

public class MediaRealm extends RealmObject {

    private String id;
    private String path;
    private String internalType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getInternalType() {
        return internalType;
    }

    public void setInternalType(String internalType) {
        this.internalType = internalType;
    }
}
