package garberia.xpress.model.bean;

import java.io.Serializable;

public class GalleryBE implements Serializable {

    private String id;
    private String file_address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFile_address() {
        return file_address;
    }

    public void setFile_address(String file_address) {
        this.file_address = file_address;
    }
}
