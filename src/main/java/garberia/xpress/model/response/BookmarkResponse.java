/*
 * Extends BaseResponse with a nested Bookmarked whose primitive liked flag defaults to false, so a
 * false liked cannot be told apart from an unset one; only a null Bookmarked shows absence.
 */
package garberia.xpress.model.response;

public class BookmarkResponse extends BaseResponse {

    private Bookmarked bookmarked;

    public Bookmarked getBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(Bookmarked bookmarked) {
        this.bookmarked = bookmarked;
    }

    public static class Bookmarked {

        private boolean liked;

        public boolean isLiked() {
            return liked;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }
    }
}
