/*
 * Serializable image record holding an id and a file address. It has getters only, so values
 * arrive through decoding.
 */
package garberia.xpress.model.bean;

import java.io.Serializable;

public class GalleryBE implements Serializable {

    private String id;
    private String file_address;

    public String getId() {
        return id;
    }

    public String getFile_address() {
        return file_address;
    }
}
