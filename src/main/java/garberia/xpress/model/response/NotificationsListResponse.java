/*
 * Carries a list of NotificationListBE entries next to the base response fields. The list is null
 * until setResponseData assigns it, and the getter returns that same list.
 */
package garberia.xpress.model.response;

import garberia.xpress.model.bean.NotificationListBE;
import java.util.ArrayList;

public class NotificationsListResponse extends BaseResponse {
    private ArrayList<NotificationListBE> responseData;

    public ArrayList<NotificationListBE> getResponseData() {
        return responseData;
    }

    public void setResponseData(ArrayList<NotificationListBE> responseData) {
        this.responseData = responseData;
    }
}
