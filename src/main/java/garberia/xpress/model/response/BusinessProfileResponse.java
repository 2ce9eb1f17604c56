/*
 * Extends BaseResponse with a ResponseData tree describing a business: identity and contact
 * strings, two float ratings, chat and bookmark flags, coordinates, timings and a gallery, plus
 * the nested groups BusinessInfo, Address and OptionalInfo declared beside it. Most members are
 * read-only; the only setters in the file are setTotal_rating and setIs_bookmarked, so those two
 * values are the ones that can be updated in place after the profile is built.
 */
package garberia.xpress.model.response;

import garberia.xpress.model.bean.GalleryBE;
import garberia.xpress.model.bean.TimingsBE;

import java.util.ArrayList;

public class BusinessProfileResponse extends BaseResponse {
    private ResponseData responseData;

    /**
     * The only constructor takes the ResponseData, so the class has no no-argument constructor,
     * and with no setter responseData cannot be replaced later.
     */
    public BusinessProfileResponse(ResponseData responseData) {
        this.responseData = responseData;
    }

    public ResponseData getResponseData() {
        return responseData;
    }

    public static class ResponseData {
        private String name;
        private String username;
        private String contact_no;
        private String avatar_address;
        private String joined;
        /**
         * Both ratings are primitive floats defaulting to 0.0f, so an unrated business reads the
         * same as one rated zero.
         */
        private float garberia_rating;
        private float total_rating;
        /**
         * is_chat_active, is_bookmarked and BusinessInfo.assistance are boxed Booleans that are
         * null when absent; unboxing them in a condition throws NullPointerException.
         */
        private Boolean is_chat_active;
        private Boolean is_bookmarked;
        private BusinessInfo business_info;
        private Address address;
        private OptionalInfo optional_info;
        /**
         * Coordinates arrive as an unlabelled list of Doubles; nothing here fixes their count or
         * which index means what, so check the size before indexing.
         */
        private ArrayList<Double> coordinates;
        private ArrayList<TimingsBE> timing;
        private ArrayList<GalleryBE> business_gallery;

        public String getName() {
            return name;
        }

        public String getUsername() {
            return username;
        }

        public String getContact_no() {
            return contact_no;
        }

        public String getAvatar_address() {
            return avatar_address;
        }

        public String getJoined() {
            return joined;
        }

        public float getGarberia_rating() {
            return garberia_rating;
        }

        public float getTotal_rating() {
            return total_rating;
        }

        public void setTotal_rating(float total_rating) {
            this.total_rating = total_rating;
        }

        public Boolean getIs_chat_active() {
            return is_chat_active;
        }

        public Boolean getIs_bookmarked() {
            return is_bookmarked;
        }

        public void setIs_bookmarked(Boolean is_bookmarked) {
            this.is_bookmarked = is_bookmarked;
        }

        public BusinessInfo getBusiness_info() {
            return business_info;
        }

        public Address getAddress() {
            return address;
        }

        public OptionalInfo getOptional_info() {
            return optional_info;
        }

        public ArrayList<Double> getCoordinates() {
            return coordinates;
        }

        public ArrayList<TimingsBE> getTiming() {
            return timing;
        }

        public ArrayList<GalleryBE> getBusiness_gallery() {
            return business_gallery;
        }
    }

    public static class BusinessInfo {
        private ArrayList<String> category;
        private String business_category;
        private Boolean assistance;

        public ArrayList<String> getCategory() {
            return category;
        }

        public String getBusiness_category() {
            return business_category;
        }

        public Boolean getAssistance() {
            return assistance;
        }
    }

    public static class Address {
        private String location;

        public String getLocation() {
            return location;
        }
    }

    public static class OptionalInfo {
        private String overview;

        public String getOverview() {
            return overview;
        }
    }
}
