/*
 * Carries a list of UserProfileBE entries with the base response fields; getResponseData returns
 * the stored list, or null if setResponseData was never called.
 */
package garberia.xpress.model.response;

import garberia.xpress.model.bean.UserProfileBE;
import java.util.ArrayList;

public class SearchTagsResponse extends BaseResponse {
    private ArrayList<UserProfileBE> responseData;

    public ArrayList<UserProfileBE> getResponseData() {
        return responseData;
    }

    public void setResponseData(ArrayList<UserProfileBE> responseData) {
        this.responseData = responseData;
    }
}
