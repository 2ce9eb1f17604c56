/*
 * Holds the image addresses returned by a user image update: a UserImage with an avatar address
 * and a cover address, both strings.
 */
package garberia.xpress.model.response;

public class UpdateUserImageResponse extends BaseResponse {
    private UserImage userImage;

    public UserImage getUserImage() {
        return userImage;
    }

    public void setUserImage(UserImage userImage) {
        this.userImage = userImage;
    }

    /**
     * Each address is set on its own, so either one may be null while the other is filled in.
     */
    public static class UserImage {
        private String avatar_address;
        private String cover_address;

        public String getAvatar_address() {
            return avatar_address;
        }

        public void setAvatar_address(String avatar_address) {
            this.avatar_address = avatar_address;
        }

        public String getCover_address() {
            return cover_address;
        }

        public void setCover_address(String cover_address) {
            this.cover_address = cover_address;
        }
    }
}
