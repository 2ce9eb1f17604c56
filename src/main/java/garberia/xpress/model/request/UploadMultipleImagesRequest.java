/*
 * Holds a single media string, null until setMedia is called, with no encoding or size check.
 */
package garberia.xpress.model.request;

public class UploadMultipleImagesRequest {
    private String media;

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }
}
