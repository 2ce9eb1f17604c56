/*
 * Builds a car-sale filter screen. Previous choices come in as a string map in the fragment
 * arguments, and the filter options come from CarFiltersPresenter. Once a CarItemsResponse reaches
 * onItemSuccess, setFilter checks the matching items, marks the tab labels of active categories
 * and builds one adapter per category. Tapping a tab swaps which adapter the single RecyclerView
 * shows, or shows the price seekbar instead. Done joins the checked values per category into
 * comma-separated strings, posts them on GlobalBus and closes the screen. Reset clears the strings
 * and requests the options again.
 */
package garberia.xpress.view.fragment.cars;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import garberia.xpress.R;
import garberia.xpress.adapters.carsales.ModelFilterAdapter;
import garberia.xpress.eventbus.Events;
import garberia.xpress.eventbus.GlobalBus;
import garberia.xpress.model.response.CarItemsResponse;
import garberia.xpress.presenter.CarFiltersPresenter;
import garberia.xpress.utils.Constant;
import garberia.xpress.utils.Utility;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import java.util.Arrays;
import java.util.HashMap;

public class CarSaleFilterFragment extends Fragment implements View.OnClickListener {
    /**
     * Each selection field holds comma-joined values for one category, such as "Manual,Automatic".
     * The fields are seeded from the arguments map, rebuilt in getAllValues and cleared in
     * setReset.
     */
    String strFuel = "";
    String strTransmission = "";
    String strBody = "";
    String strColor = "";
    String strMinBudget = "";
    String strMaxBudget = "";
    String strModel = "";
    String strRange = "50";
    /**
     * IDs of the six tab labels. changeTextColor walks this array to highlight the chosen tab and
     * restore the rest.
     */
    int[] textcolor = {R.id.transmission_txt, R.id.color_txt, R.id.body_style__txt, R.id.fuel_type__txt, R.id.price_txt_range, R.id.brands_txt};
    /**
     * The adapters stay null until setFilter builds them, so the search watcher, onClick and
     * getAllValues must all cope with null.
     */
    ModelFilterAdapter mModelFilterAdapter;
    ModelFilterAdapter mColorFilterAdapter;
    ModelFilterAdapter mTransmissionFilterAdapter;
    ModelFilterAdapter mBodyTypeFilterAdapter;
    ModelFilterAdapter mFuelTypeFilterAdapter;
    CarFiltersPresenter mPresenter;
    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;
    @BindView(R.id.transmission_txt)
    TextView mTransmission;
    @BindView(R.id.color_txt)
    TextView mColor;
    @BindView(R.id.body_style__txt)
    TextView mBodyStyle;
    @BindView(R.id.fuel_type__txt)
    TextView mFuelType;
    @BindView(R.id.price_txt_range)
    TextView mPriceTxt;
    @BindView(R.id.brands_txt)
    TextView mModelTxt;
    @BindView(R.id.search_model)
    EditText mSearch;
    @BindView(R.id._layout_price)
    LinearLayout mPriceLayout;
    @BindView(R.id.lists)
    RecyclerView mListModels;
    @BindView(R.id.btn_done)
    Button mFilterButton;
    @BindView(R.id.btn_reset)
    Button mReset;
    @BindView(R.id.price_rangeSeekbar)
    CrystalRangeSeekbar mPriceBar;
    @BindView(R.id.price_txt)
    TextView mPrice;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves attaching the returned view to the fragment
        // machinery.
        return inflater.inflate(R.layout.fragment_car_sale_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must run before any @BindView field is touched below, or those fields are still
        // null.
        ButterKnife.bind(this, view);
        mTransmission.setOnClickListener(this);
        mColor.setOnClickListener(this);
        mBodyStyle.setOnClickListener(this);
        mFuelType.setOnClickListener(this);
        mPriceTxt.setOnClickListener(this);
        mModelTxt.setOnClickListener(this);
        mFilterButton.setOnClickListener(this);
        mReset.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListModels.setLayoutManager(layoutManager);

        // The arguments must hold a HashMap<String, String> under Constant.KEY_ID. A key absent
        // from the map makes its field null. Min and max price are later parsed with
        // Integer.valueOf in setFilter, so they must hold integer text.
        HashMap<String, String> map =(HashMap<String, String>) getArguments().getSerializable(Constant.KEY_ID);
        strBody =map.get(Constant.Key_Body);
        strColor =map.get(Constant.Key_Color);
        strFuel =map.get(Constant.Key_Fuel);
        strMaxBudget =map.get(Constant.Key_Max_Price);
        strMinBudget= map.get(Constant.Key_Min_Price);
        strModel = map.get(Constant.Key_Model);
        strTransmission = map.get(Constant.Key_Transmission);

        // The live listener only rewrites the label while the thumbs move. The budget fields
        // change only in the final-value listener, when the drag ends.
        mPriceBar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue, Number maxValue) {
                // For example, thumbs at 5 and 20 show "₹ 5 Lakh - ₹ 20 Lakh".
                mPrice.setText("₹ " + minValue + " Lakh - " + "₹ " + maxValue + " Lakh");
            }
        });

        mPriceBar.setOnRangeSeekbarFinalValueListener(new OnRangeSeekbarFinalValueListener() {
            @Override
            public void finalValue(Number minValue, Number maxValue) {
                Log.d("CRS=>", String.valueOf(minValue) + " : " + String.valueOf(maxValue));
                // Values are stored as text because they go straight into the result map and are
                // parsed back in setFilter.
                strMinBudget = String.valueOf(minValue);
                strMaxBudget = String.valueOf(maxValue);
            }
        });

        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the model list is searchable. Text shorter than two characters is passed to
                // the filter as an empty string, so "H" filters with "" while "Ho" filters with
                // "Ho".
                if (mModelFilterAdapter != null) {
                    mModelFilterAdapter.getFilter().filter(s.length() >= 2 ? s.toString() : "");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The presenter gets this fragment and the root layout. getCarItems starts the request for
        // the filter options, which setFilter later turns into adapters.
        mPresenter = new CarFiltersPresenter(this, mMainLayout);
        mPresenter.getCarItems();

        ImageButton btnBack = (ImageButton) view.findViewById(R.id.back);
        // The back button is reused as a close control with a clear icon. It leaves without
        // posting any filter event.
        btnBack.setBackgroundResource(R.drawable.ic_clear_black);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        TextView txttitle = view.findViewById(R.id.title);
        txttitle.setText("Filters");
    }

    @Override
    public void onClick(View view) {
        // Every category tab shows the shared RecyclerView with that category's adapter; if the
        // adapter is still null, the list shows nothing. The search box is visible only for
        // models, and the price tab hides the list in favour of the seekbar layout.
        switch (view.getId()) {
            case R.id.transmission_txt:
                mSearch.setVisibility(View.GONE);
                mListModels.setVisibility(View.VISIBLE);
                mPriceLayout.setVisibility(View.GONE);
                mListModels.setAdapter(mTransmissionFilterAdapter);
                changeTextColor(R.id.transmission_txt);
                break;
            case R.id.brands_txt:
                mListModels.setVisibility(View.VISIBLE);
                mPriceLayout.setVisibility(View.GONE);
                mSearch.setVisibility(View.VISIBLE);
                mListModels.setAdapter(mModelFilterAdapter);
                changeTextColor(R.id.brands_txt);
                break;
            case R.id.price_txt_range:
                mSearch.setVisibility(View.GONE);
                mPriceLayout.setVisibility(View.VISIBLE);
                mListModels.setVisibility(View.GONE);
                changeTextColor(R.id.price_txt_range);
                break;
            case R.id.fuel_type__txt:
                mSearch.setVisibility(View.GONE);
                mListModels.setVisibility(View.VISIBLE);
                mPriceLayout.setVisibility(View.GONE);
                mListModels.setAdapter(mFuelTypeFilterAdapter);
                changeTextColor(R.id.fuel_type__txt);
                break;
            case R.id.body_style__txt:
                mSearch.setVisibility(View.GONE);
                mListModels.setVisibility(View.VISIBLE);
                mPriceLayout.setVisibility(View.GONE);
                mListModels.setAdapter(mBodyTypeFilterAdapter);
                changeTextColor(R.id.body_style__txt);
                break;
            case R.id.color_txt:
                mSearch.setVisibility(View.GONE);
                mListModels.setVisibility(View.VISIBLE);
                mPriceLayout.setVisibility(View.GONE);
                mListModels.setAdapter(mColorFilterAdapter);
                changeTextColor(R.id.color_txt);
                break;
            case R.id.btn_done:
                getAllValues();
                break;
            case R.id.btn_reset:
                setReset();
                break;
        }
    }

    /**
     * A null response is ignored, so setFilter, whose chained getters are unguarded, only sees a
     * non-null response.
     */
    public void onItemSuccess(CarItemsResponse mResponse) {
        if (mResponse != null) {
            setFilter(mResponse);
        }
    }

    /**
     * For each category, a null adapter keeps the current string, so values passed in through the
     * arguments survive even if the options never loaded. Otherwise the string is cleared and
     * rebuilt from the checked items in list order. For example, checked items "Petrol" and
     * "Diesel" give "Petrol,Diesel". If nothing is checked, the result is "".
     */
    private void getAllValues() {
        strTransmission = mTransmissionFilterAdapter == null ? strTransmission : "";
        for (int i = 0; mTransmissionFilterAdapter != null && i < mTransmissionFilterAdapter.mFilteredList.size(); i++) {
            if (mTransmissionFilterAdapter.mFilteredList.get(i).getChecked()) {
                if (strTransmission.length() == 0) {
                    strTransmission = mTransmissionFilterAdapter.mFilteredList.get(i).getValue();
                } else {
                    strTransmission = strTransmission + "," + mTransmissionFilterAdapter.mFilteredList.get(i).getValue();
                }
            }
        }

        // Models are read from the adapter's mList, while the other four categories read
        // mFilteredList.
        strModel = mModelFilterAdapter == null ? strModel : "";
        for (int i = 0; mModelFilterAdapter != null && i < mModelFilterAdapter.mList.size(); i++) {
            if (mModelFilterAdapter.mList.get(i).getChecked()) {
                if (strModel.length() == 0) {
                    strModel = mModelFilterAdapter.mList.get(i).getValue();
                } else {
                    strModel = strModel + "," + mModelFilterAdapter.mList.get(i).getValue();
                }
            }
        }

        strFuel = mFuelTypeFilterAdapter == null ? strFuel : "";
        for (int i = 0; mFuelTypeFilterAdapter != null && i < mFuelTypeFilterAdapter.mFilteredList.size(); i++) {
            if (mFuelTypeFilterAdapter.mFilteredList.get(i).getChecked()) {
                if (strFuel.length() == 0) {
                    strFuel = mFuelTypeFilterAdapter.mFilteredList.get(i).getValue();
                } else {
                    strFuel = strFuel + "," + mFuelTypeFilterAdapter.mFilteredList.get(i).getValue();
                }
            }
        }


        strBody = mBodyTypeFilterAdapter == null ? strBody : "";
        for (int i = 0; mBodyTypeFilterAdapter != null && i < mBodyTypeFilterAdapter.mFilteredList.size(); i++) {
            if (mBodyTypeFilterAdapter.mFilteredList.get(i).getChecked()) {
                if (strBody.length() == 0) {
                    strBody = mBodyTypeFilterAdapter.mFilteredList.get(i).getValue();
                } else {
                    strBody = strBody + "," + mBodyTypeFilterAdapter.mFilteredList.get(i).getValue();
                }
            }
        }

        strColor = mColorFilterAdapter == null ? strColor : "";
        for (int i = 0; mColorFilterAdapter != null && i < mColorFilterAdapter.mFilteredList.size(); i++) {
            if (mColorFilterAdapter.mFilteredList.get(i).getChecked()) {
                if (strColor.length() == 0) {
                    strColor = mColorFilterAdapter.mFilteredList.get(i).getValue();
                } else {
                    strColor = strColor + "," + mColorFilterAdapter.mFilteredList.get(i).getValue();
                }
            }
        }

        // The result map uses the same Constant keys that onViewCreated reads, with prices taken
        // as the last seekbar values or the values passed in.
        Utility.hideSoftKeyboard(getActivity());
        HashMap<String, String> map = new HashMap<>();
        map.put(Constant.Key_Fuel, strFuel);
        map.put(Constant.Key_Transmission, strTransmission);
        map.put(Constant.Key_Color, strColor);
        map.put(Constant.Key_Body, strBody);
        map.put(Constant.Key_Model, strModel);
        map.put(Constant.Key_Min_Price, strMinBudget);
        map.put(Constant.Key_Max_Price, strMaxBudget);
        Intent intent = new Intent();
        // The EVENT_FILTER id lets bus subscribers tell this event apart. The event is posted
        // before onBackPressed, while the fragment still has its activity.
        intent.putExtra(Constant.KEY_EVENT_ID, Constant.EVENT_FILTER);
        intent.putExtra(Constant.KEY_ID,map);
        Events.SendEvent sendEvent = new Events.SendEvent(intent);
        GlobalBus.getBus().post(sendEvent);
        getActivity().onBackPressed();
    }
    /**
     * Restores earlier choices into freshly loaded options. A red dot is appended to the label of
     * each category that has a selection; the price range counts as a selection unless it is
     * exactly "0" to "40". For example, min "5" and max "40" show the dot.
     */
    public void setFilter(CarItemsResponse mResponse) {
        if (strMinBudget.equalsIgnoreCase("0") && strMaxBudget.equalsIgnoreCase("40")) {
            mPriceTxt.setText(Html.fromHtml("Price"));
        } else {
            mPriceTxt.setText(Html.fromHtml("Price " + "<font color='#FF0000'>●</font>"));

        }
        // Integer.valueOf throws on null or non-integer text, so both budget fields must hold
        // whole numbers here. The seekbar start values take effect only after apply().
        mPriceBar.setMinStartValue(Integer.valueOf(strMinBudget)).setMaxStartValue(Integer.valueOf(strMaxBudget)).apply();

        // The same pattern repeats for each category. The stored string is split on commas, each
        // option whose value equals one of the parts (exact, case-sensitive) is set checked, and a
        // new adapter is built over the options. For example, strModel "Swift,City" checks just
        // those two models. If the list is null, the previous adapter stays in place.
        if (mResponse.getGetCarItems().getModels() != null) {
            if (strModel.length() > 0) {
                mModelTxt.setText(Html.fromHtml("Model " + "<font color='#FF0000'>●</font>"));
                String[] selected = strModel.split(",");
                for (int i = 0; i < mResponse.getGetCarItems().getModels().size(); i++) {
                    if (Arrays.asList(selected).contains(mResponse.getGetCarItems().getModels().get(i).getValue())) {
                        mResponse.getGetCarItems().getModels().get(i).setChecked(true);
                    }
                }
            } else {
                mModelTxt.setText(Html.fromHtml("Model"));
            }
            mModelFilterAdapter = new ModelFilterAdapter(getActivity(), mResponse.getGetCarItems().getModels());
        }

        if (mResponse.getGetCarItems().getTransmissions() != null) {
            if (strTransmission.length() > 0) {
                mTransmission.setText(Html.fromHtml("Transmission " + "<font color='#FF0000'>●</font>"));
                String[] selected = strTransmission.split(",");
                for (int i = 0; i < mResponse.getGetCarItems().getTransmissions().size(); i++) {
                    if (Arrays.asList(selected).contains(mResponse.getGetCarItems().getTransmissions().get(i).getValue())) {
                        mResponse.getGetCarItems().getTransmissions().get(i).setChecked(true);
                    }
                }
            } else {
                mTransmission.setText(Html.fromHtml("Transmission"));
            }
            mTransmissionFilterAdapter = new ModelFilterAdapter(getActivity(), mResponse.getGetCarItems().getTransmissions());
        }
        // Unlike the other categories, fuel is tested by size, so the list must be non-null. An
        // empty list leaves mFuelTypeFilterAdapter as it was.
        if(mResponse.getGetCarItems().getFuel_type().size() >0) {
            if (strFuel.length() > 0) {
                mFuelType.setText(Html.fromHtml("Fuel Type " + "<font color='#FF0000'>●</font>"));
                String[] selected = strFuel.split(",");
                for (int i = 0; i < mResponse.getGetCarItems().getFuel_type().size(); i++) {
                    if (Arrays.asList(selected).contains(mResponse.getGetCarItems().getFuel_type().get(i).getValue())) {
                        mResponse.getGetCarItems().getFuel_type().get(i).setChecked(true);
                    }
                }
            } else {
                mFuelType.setText(Html.fromHtml("Fuel Type"));
            }
            mFuelTypeFilterAdapter = new ModelFilterAdapter(getActivity(), mResponse.getGetCarItems().getFuel_type());
        }
        if (mResponse.getGetCarItems().getBody_style() != null) {
            if (strBody.length() > 0) {
                mBodyStyle.setText(Html.fromHtml("Body Style " + "<font color='#FF0000'>●</font>"));
                String[] selected = strBody.split(",");
                for (int i = 0; i < mResponse.getGetCarItems().getBody_style().size(); i++) {
                    if (Arrays.asList(selected).contains(mResponse.getGetCarItems().getBody_style().get(i).getValue())) {
                        mResponse.getGetCarItems().getBody_style().get(i).setChecked(true);
                    }
                }
            } else {
                mBodyStyle.setText(Html.fromHtml("Body Style"));
            }
            mBodyTypeFilterAdapter = new ModelFilterAdapter(getActivity(), mResponse.getGetCarItems().getBody_style());
        }

        if (mResponse.getGetCarItems().getColor() != null) {
            if (strColor.length() > 0) {
                mColor.setText(Html.fromHtml("Color " + "<font color='#FF0000'>●</font>"));
                String[] selected = strColor.split(",");
                for (int i = 0; i < mResponse.getGetCarItems().getColor().size(); i++) {
                    if (Arrays.asList(selected).contains(mResponse.getGetCarItems().getColor().get(i).getValue())) {
                        mResponse.getGetCarItems().getColor().get(i).setChecked(true);
                    }
                }
            } else {
                // The unselected Color label keeps a trailing space, unlike the other plain
                // labels.
                mColor.setText(Html.fromHtml("Color "));
            }
            mColorFilterAdapter = new ModelFilterAdapter(getActivity(), mResponse.getGetCarItems().getColor());
        }
    }

    /**
     * Compares all six tab IDs with the chosen one, painting the match red_color and every other
     * tab card_color. This needs getView() to be non-null, which holds only while the view exists.
     */
    private void changeTextColor(int id) {
        for (int i = 0; i < textcolor.length; i++) {
            if (id == textcolor[i]) {
                TextView textView = (TextView) getView().findViewById(textcolor[i]);
                textView.setBackgroundColor(getResources().getColor(R.color.red_color));
            } else {
                TextView textView = (TextView) getView().findViewById(textcolor[i]);
                textView.setBackgroundColor(getResources().getColor(R.color.card_color));
            }
        }
    }

    /**
     * Resetting returns the screen to the price tab and detaches the list adapter. The budget is
     * set to 0–40, the range setFilter treats as unset. Nothing is posted to the bus; the caller
     * sees the cleared values only after Done.
     */
    private void setReset() {
        mSearch.setVisibility(View.GONE);
        mPriceLayout.setVisibility(View.VISIBLE);
        mListModels.setVisibility(View.GONE);
        changeTextColor(R.id.price_txt_range);
        mListModels.setAdapter(null);
        strFuel = "";
        strTransmission = "";
        strBody = "";
        strColor = "";
        strMinBudget = "0";
        strMaxBudget = "40";
        strModel = "";
        strRange = "50";
        // The options are requested again. When they reach setFilter, no category string has a
        // value, so no item is set checked there and all category labels except Color show their
        // plain text.
        mPresenter.getCarItems();
    }
}
