/*
 * Lists cars for sale from a Realm collection through RealmRecyclerViewAdapter, which refreshes
 * the rows when the Realm data changes if autoUpdate is set. Each row shows title, price, a
 * details line, seller, a Save/Saved label, an optional chat button and a feature image. Each of
 * the five clickable views forwards to its own callback method, with the ids and fields that
 * method needs read from the item at tap time. The adapter changes no data itself.
 */
package garberia.xpress.adapters.carsales;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import garberia.xpress.R;
import garberia.xpress.interfaces.CarSaleCallback;
import garberia.xpress.model.realm.CarStockRealm;

import com.squareup.picasso.Picasso;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarSaleAdapter extends RealmRecyclerViewAdapter<CarStockRealm, CarSaleAdapter.CarSaleHolder> {

    /**
     * Used as the context for Picasso image loads.
     */
    Activity activity;
    CarSaleCallback mCallback;

    /**
     * data is the Realm collection the rows are read from; autoUpdate is passed straight to the
     * superclass.
     */
    public CarSaleAdapter(OrderedRealmCollection<CarStockRealm> data, boolean autoUpdate, CarSaleCallback callback, Activity activity) {
        super(data, autoUpdate);
        this.mCallback = callback;
        this.activity = activity;
    }

    @Override
    public CarSaleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_car_sale, parent, false);
        return new CarSaleHolder(view);
    }

    @Override
    public void onBindViewHolder(CarSaleHolder holder, int position) {
        // getItem comes from the Realm adapter and returns the collection's object at this
        // position.
        CarStockRealm car = getItem(position);
        holder.mTitle.setText(car.getTitle());
        holder.mPrice.setText("₹ " + car.getPrice());
        List<String> details = new ArrayList<>();
        // Builds the details line from year, fuel type and odometer, leaving out nulls so no empty
        // separators appear. For example, year "2018", fuel null and odometer 42000 give "2018 |
        // 42000 km", and all three null give an empty line. The odometer is checked first because
        // concatenating null would give "null km".
        for (String detail : new String[]{car.getYear(), car.getFuelType(), car.getOdometer() == null ? null : car.getOdometer() + " km"}) {
            if (detail != null) {
                details.add(detail);
            }
        }
        holder.mDetails.setText(TextUtils.join(" | ", details));
        holder.mSeller.setText(car.getPublisherName());
        holder.mBookmark.setText(Boolean.TRUE.equals(car.getBookmarked()) ? "Saved" : "Save");
        // The chat button shows only when the chat flag is exactly true; null or false hides it.
        holder.mChat.setVisibility(Boolean.TRUE.equals(car.getChat()) ? View.VISIBLE : View.GONE);
        if (car.getFeatureImg() != null && car.getFeatureImg().length() > 0) {
            Picasso.with(activity).load(car.getFeatureImg()).into(holder.mImage);
        } else {
            // Cancel before clearing, so an earlier load on this recycled view cannot fill the
            // image after it has been blanked.
            Picasso.with(activity).cancelRequest(holder.mImage);
            holder.mImage.setImageDrawable(null);
        }
    }

    public class CarSaleHolder extends RecyclerView.ViewHolder {

        ImageView mImage;
        TextView mTitle, mPrice, mDetails, mSeller, mBookmark, mShare, mChat;

        public CarSaleHolder(View view) {
            super(view);
            mImage = view.findViewById(R.id.car_image);
            mTitle = view.findViewById(R.id.car_title);
            mPrice = view.findViewById(R.id.car_price);
            mDetails = view.findViewById(R.id.car_details);
            mSeller = view.findViewById(R.id.car_seller);
            mBookmark = view.findViewById(R.id.car_bookmark);
            mShare = view.findViewById(R.id.car_share);
            mChat = view.findViewById(R.id.car_chat);

            // getItem is called inside each listener at tap time, so the values match the row's
            // current position, not the one it had when the holder was created.
            mTitle.setOnClickListener(v -> mCallback.onTitleClick(getLayoutPosition(),
                    getItem(getLayoutPosition()).getTitle(), getItem(getLayoutPosition()).getId()));
            // A seller tap passes the car id together with the publisher id and user type.
            mSeller.setOnClickListener(v -> mCallback.onPublisherClick(getItem(getLayoutPosition()).getId(),
                    getItem(getLayoutPosition()).getPublisherId(), getItem(getLayoutPosition()).getUserType()));
            mBookmark.setOnClickListener(v -> mCallback.onFavButtonClick(getItem(getLayoutPosition()).getId()));
            mShare.setOnClickListener(v -> mCallback.onShareButtonClick(getItem(getLayoutPosition()).getTitle(),
                    getItem(getLayoutPosition()).getId(), getItem(getLayoutPosition()).getFeatureImg()));
            mChat.setOnClickListener(v -> mCallback.onChatClick(getItem(getLayoutPosition()).getPublisherMobile(),
                    getItem(getLayoutPosition()).getId()));
        }
    }
}
