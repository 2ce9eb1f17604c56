/*
 * Realm-stored offer record; only the liked flag can be set here.
 */
package garberia.xpress.model.realm;

import io.realm.RealmObject;

public class OffersRealm extends RealmObject {

    private String offerId;
    private String type;
    private boolean liked;

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

}
