/*
 * Serializable image record holding a URL, an id and an index. Only the URL can be both read and
 * written through these methods; id and index can only be set.
 */
package garberia.xpress.model.bean;

import java.io.Serializable;

public class InspectionImageBE implements Serializable {

    private String imgUrl;
    private String imgId;
    private int index;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
