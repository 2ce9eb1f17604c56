/*
 * Extends BaseResponse with a list of InspectionDataBE, stored and handed back by reference and
 * null until setInspectionData is called.
 */
package garberia.xpress.model.response;

import garberia.xpress.model.bean.InspectionDataBE;
import java.util.ArrayList;

public class CarInspectionResponse extends BaseResponse {

    private ArrayList<InspectionDataBE> inspectionData;

    public ArrayList<InspectionDataBE> getInspectionData() {
        return inspectionData;
    }

    public void setInspectionData(ArrayList<InspectionDataBE> inspectionData) {
        this.inspectionData = inspectionData;
    }

}
