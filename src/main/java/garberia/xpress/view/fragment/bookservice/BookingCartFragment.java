/*
 * Shows the booking cart as a bottom sheet that lists the selected bookings stored in Realm, with
 * a running total and an item count. The adapter reports quantity changes and removals through the
 * BookingCartCallback methods. Each change is written through RealmController, the totals are
 * recalculated and an edit-cart event is posted on the global bus. The sheet closes itself once
 * the cart is empty, and on dismissal it posts one of two dismiss events, depending on whether
 * anything was edited.
 */
package garberia.xpress.view.fragment.bookservice;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import garberia.xpress.R;
import garberia.xpress.adapters.bookingservice.BookingCartAdapter;
import garberia.xpress.eventbus.Events;
import garberia.xpress.eventbus.GlobalBus;
import garberia.xpress.interfaces.BookingCartCallback;
import garberia.xpress.model.realm.SelectedBookingDataRealm;
import garberia.xpress.realmcontroller.RealmController;
import garberia.xpress.utils.Constant;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.realm.Realm;
import io.realm.RealmResults;

import org.greenrobot.eventbus.Subscribe;

public class BookingCartFragment extends BottomSheetDialogFragment implements BookingCartCallback {


    @BindView(R.id.booking_list)
    RecyclerView mBookingList;
    @BindView(R.id.total_amount)
    TextView mPrice;
    @BindView(R.id.cart_count)
    TextView mCount;
    @BindView(R.id.main_layout)
    NestedScrollView mMainLayout;

    private Realm realm;
    RealmController realmController;

    /**
     * Set to true by any quantity update or confirmed removal, and nothing in this class sets it
     * back to false; onDismiss uses it to choose which dismiss event to post.
     */
    Boolean isEdit = false;


    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // The dialog and its window exist by this stage, so the enter and exit animation style can
        // be applied to them here.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimationDialog;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style has to be set before super.onCreateDialog builds the dialog, or the bottom
        // sheet theme would not apply to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_booking_cart, container, false);
    }

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.fragment_booking_cart, null);
        dialog.setContentView(contentView);
        // The content view's parent is the bottom sheet container, and its CoordinatorLayout
        // params carry the BottomSheetBehavior; the cast assumes that parent sits in a
        // CoordinatorLayout.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback =
            new BottomSheetBehavior.BottomSheetCallback() {


                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Swiping the sheet fully down hides it, and dismissing the fragment at that
                    // point makes onDismiss run and post its event.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBookingList.setLayoutManager(linearLayoutManager);


        // The controller is only created here, so updateQuantity, removeDialog and calculatePrice
        // all depend on the view having been created first.
        realmController = new RealmController();
        RealmResults<SelectedBookingDataRealm> realmResults = realmController.getBookingData();

        BookingCartAdapter bookingAdapter = new BookingCartAdapter(realmResults, true, getActivity(), this);
        mBookingList.setAdapter(bookingAdapter);

        // With nested scrolling off, the list moves together with the enclosing NestedScrollView
        // instead of scrolling on its own.
        mBookingList.setNestedScrollingEnabled(false);

        // The scroll is posted so that it runs after layout, which opens the sheet at the top
        // rather than at wherever the list pushed the scroll position.
        mMainLayout.post(new Runnable() {
            @Override
            public void run() {
                mMainLayout.scrollTo(0, 0);
            }
        });

        calculatePrice();


    }

    @Subscribe
    public void getEvent(Events.SendEvent event) {
        // EventBus refuses to register an object that has no @Subscribe method, so this handler is
        // what lets the register call in onResume succeed.
        event.getEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onPause, so the fragment is only
        // subscribed while it is resumed and is never registered twice.
        GlobalBus.getBus().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        GlobalBus.getBus().unregister(this);
    }

    // update quantity
    @Override
    public void updateQuantity(String id, int qty) {
        // Realm is updated first so that calculatePrice reads the new quantity; listeners are told
        // about the change only after the totals are refreshed.
        realmController.updateQuantity(id, qty);
        isEdit = true;
        calculatePrice();
        Intent intent = new Intent();
        intent.putExtra(Constant.KEY_EVENT_ID, Constant.EVENT_EDIT_CART);
        Events.SendEvent event = new Events.SendEvent(intent);
        GlobalBus.getBus().post(event);
    }

    // remove from cart
    @Override
    public void removeFromCart(String id) {
        removeDialog(id);

    }

    /**
     * The item is removed only after the user confirms with YES; NO only closes the dialog.
     */
    void removeDialog(final String ids) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setMessage("Remove this item?");
        dialog.setCancelable(true);
        dialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                isEdit = true;
                // The item is deleted before the totals are recalculated, so removing the last
                // item leaves an empty result and closes the sheet.
                realmController.removeSelectedData(ids);
                calculatePrice();
                Intent intent = new Intent();
                intent.putExtra(Constant.KEY_EVENT_ID, Constant.EVENT_EDIT_CART);
                Events.SendEvent event = new Events.SendEvent(intent);
                GlobalBus.getBus().post(event);
                dialog.cancel();
            }
        });

        dialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }


    /**
     * Adds up cost times quantity for every stored entry, and an entry with a quantity of zero or
     * less counts once. For example, a cost of 100 with quantity 3 adds 300, but with quantity 0
     * it adds 100.
     */
    private void calculatePrice() {
        RealmResults<SelectedBookingDataRealm> realmResults = realmController.getBookingData();
        // A null result leaves the displayed labels untouched.
        if (realmResults != null) {
            Float cost = 0f, mrp = 0f, discount = 0f;
            if (realmResults.size() > 0) {
                int i;
                for (i = 0; i < realmResults.size(); i++) {
                    if (realmResults.get(i).getQuantity() > 0) {
                        if (realmResults.get(i).getMrp() > 0) {
                            mrp = mrp + realmResults.get(i).getMrp() * realmResults.get(i).getQuantity();
                        } else {
                            mrp = mrp + realmResults.get(i).getCost() * realmResults.get(i).getQuantity();
                        }
                        cost = cost + realmResults.get(i).getCost() * realmResults.get(i).getQuantity();
                    } else {
                        if (realmResults.get(i).getMrp() > 0) {
                            mrp = mrp + realmResults.get(i).getMrp();
                        } else {
                            mrp = mrp + realmResults.get(i).getCost();
                        }
                        cost = cost + realmResults.get(i).getCost();
                    }

                }
                // Concatenating the Float shows one decimal place, so a total of 300 displays as
                // the currency sign followed by 300.0.
                mPrice.setText("\u20b9 " + cost);
                // The count is the number of entries, not the sum of quantities: two entries with
                // quantities 3 and 1 display as 2 Items.
                mCount.setText("Booking Cart (" + realmResults.size() + " Items)");
            } else {
                // An empty cart closes the sheet, which in turn triggers onDismiss and its dismiss
                // event.
                getDialog().dismiss();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // After edits, listeners get EVENT_DISMISS_CART_EDIT so they can refresh; otherwise they
        // get the plain EVENT_DISMISS_CART.
        if (isEdit) {
            Intent intent = new Intent();
            intent.putExtra(Constant.KEY_EVENT_ID, Constant.EVENT_DISMISS_CART_EDIT);
            Events.SendEvent event = new Events.SendEvent(intent);
            GlobalBus.getBus().post(event);
        } else {
            Intent intent = new Intent();
            intent.putExtra(Constant.KEY_EVENT_ID, Constant.EVENT_DISMISS_CART);
            Events.SendEvent event = new Events.SendEvent(intent);
            GlobalBus.getBus().post(event);
        }
    }


}
