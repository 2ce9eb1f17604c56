/*
 * Mutable holder for one inspection image: its address, an id and an int index. Unlike
 * InspectionImageBE it is not Serializable, and index stays 0 until it is set.
 */
package garberia.xpress.model.bean;

public class InspectionDataBE {

    private String imageAddress;
    private String imageId;
    private int index;

    public String getImageAddress() {
        return imageAddress;
    }

    public void setImageAddress(String imageAddress) {
        this.imageAddress = imageAddress;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
