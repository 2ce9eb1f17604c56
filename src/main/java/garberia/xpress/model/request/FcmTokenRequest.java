/*
 * Holds four device strings, but only fcmId has a getter, so deviceId, deviceModel and deviceType
 * can be written through this class and not read back by its callers.
 */
package garberia.xpress.model.request;

public class FcmTokenRequest {
    private String fcmId;
    private String deviceId;
    private String deviceModel;
    private String deviceType;

    public String getFcmId() {
        return fcmId;
    }

    public void setFcmId(String fcmId) {
        this.fcmId = fcmId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
