package garberia.xpress.model.realm;

import io.realm.RealmObject;

public class OffersRealm extends RealmObject {

    private String offerId;
    private String type;
    private boolean liked;

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

}
