/*
 * Wraps a single bookmark flag, which can only be set through the constructor because SaveResponse
 * has no setter.
 */
package garberia.xpress.model.response;

public class SaveBusinessResponse extends BaseResponse {
    private SaveResponse getSaveResponse;

    /**
     * Builds the nested SaveResponse at once, so getGetSaveResponse is never null for instances
     * made here.
     */
    public SaveBusinessResponse(boolean is_bookmarked) {
        getSaveResponse = new SaveResponse();
        // Writes the nested private field directly, which Java allows inside the enclosing class.
        getSaveResponse.is_bookmarked = is_bookmarked;
    }

    public SaveResponse getGetSaveResponse() {
        return getSaveResponse;
    }

    public static class SaveResponse {
        private boolean is_bookmarked;

        public boolean isIs_bookmarked() {
            return is_bookmarked;
        }
    }
}
