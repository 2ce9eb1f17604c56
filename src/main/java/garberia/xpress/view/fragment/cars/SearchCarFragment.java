package garberia.xpress.view.fragment.cars;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import garberia.xpress.R;
import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.eventbus.Events;
import garberia.xpress.eventbus.GlobalBus;
import garberia.xpress.model.response.CarModelsResponse;
import garberia.xpress.model.response.CarVariantResponse;
import garberia.xpress.model.response.SearchCarResponse;
import garberia.xpress.utils.Constant;
import garberia.xpress.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Picks make, then model, then variant, and posts EVENT_ADD_CAR with the variant's id and full name.
 */
public class SearchCarFragment extends Fragment {

    RelativeLayout mMainLayout;
    EditText mSearch;
    TextView mTitle;
    RecyclerView mList;
    ApiRequest request;
    /**
     * Starts empty so the list shows no rows until the first maker answer arrives; showItems later
     * swaps in the answer's own list.
     */
    List<CarModelsResponse.Item> mItems = new ArrayList<>();
    /**
     * Step of the picker: 0 make, 1 model, 2 variant. It moves forward only on a 200 answer, so a
     * failed request leaves the user on the same step and a tap retries it.
     */
    int level = 0;
    /**
     * Kept from the earlier steps because the final event carries the make, model and variant
     * names joined together.
     */
    String makerName, modelName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_car, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMainLayout = view.findViewById(R.id.main_layout);
        mSearch = view.findViewById(R.id.search_car);
        mList = view.findViewById(R.id.search_list);
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mList.setAdapter(new ItemAdapter());
        request = ApiFactory.createService(getActivity(), ApiRequest.class);

        ImageButton back = view.findViewById(R.id.back);
        // Back simply leaves the screen; there is no step back from model or variant to make.
        back.setOnClickListener(v -> getActivity().onBackPressed());
        mTitle = view.findViewById(R.id.title);
        mTitle.setText("Select Make");

        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke sends a search. Answers that no longer match the box are dropped
                // in searchMakers.
                searchMakers(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The first search uses an empty query, which matches the still-empty box, so makers are
        // listed before anything is typed.
        searchMakers("");
    }

    private void searchMakers(String query) {
        request.searchCar(query).enqueue(new ApiCallback.MyCallback<SearchCarResponse>() {
            @Override
            public void success(Response<SearchCarResponse> response) {
                // getActivity() is null once the fragment is detached, and then the answer is
                // dropped.
                if (getActivity() != null) getActivity().runOnUiThread(() -> {
                    // answers may come out of order: only the one for the text now typed is shown
                    if (response.body().getResponseCode() == 200 && level == 0 && query.equals(mSearch.getText().toString())) {
                        showItems(response.body().getMakers());
                    }
                });
            }

            @Override
            public void error(String error) {

            }
        }, getActivity(), mMainLayout, false);
    }

    private void onItemClick(CarModelsResponse.Item item) {
        if (level == 0) {
            makerName = item.getName();
            request.getMakersList(item.getId()).enqueue(new ApiCallback.MyCallback<CarModelsResponse>() {
                @Override
                public void success(Response<CarModelsResponse> response) {
                    if (getActivity() != null) getActivity().runOnUiThread(() -> {
                        if (response.body().getResponseCode() == 200) {
                            level = 1;
                            // The box only ever searches makers, so it is hidden from the model
                            // step on and not shown again here.
                            mSearch.setVisibility(View.GONE);
                            mTitle.setText("Select Model");
                            showItems(response.body().getModels());
                        }
                    });
                }

                @Override
                public void error(String error) {

                }
            }, getActivity(), mMainLayout, true);
        } else if (level == 1) {
            modelName = item.getName();
            request.getVariantList(item.getId()).enqueue(new ApiCallback.MyCallback<CarVariantResponse>() {
                @Override
                public void success(Response<CarVariantResponse> response) {
                    if (getActivity() != null) getActivity().runOnUiThread(() -> {
                        if (response.body().getResponseCode() == 200) {
                            level = 2;
                            mTitle.setText("Select Variant");
                            showItems(response.body().getVariants());
                        }
                    });
                }

                @Override
                public void error(String error) {

                }
            }, getActivity(), mMainLayout, true);
        } else {
            Intent intent = new Intent();
            intent.putExtra(Constant.KEY_EVENT_ID, Constant.EVENT_ADD_CAR);
            intent.putExtra(Constant.KEY_VARIANT_ID, item.getId());
            // Display name is make, model and variant separated by single spaces, for example
            // "Maker Model Variant".
            intent.putExtra(Constant.KEY_VARIANT_NAME, makerName + " " + modelName + " " + item.getName());
            GlobalBus.getBus().post(new Events.SendEvent(intent));
            // The keyboard may still be up from the search box, so it is hidden before leaving the
            // screen.
            Utility.hideSoftKeyboard(getActivity());
            getActivity().onBackPressed();
        }
    }

    private void showItems(List<CarModelsResponse.Item> items) {
        // The list is replaced by reference and is not copied, and the whole list is redrawn.
        mItems = items;
        mList.getAdapter().notifyDataSetChanged();
    }

    class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // simple_list_item_1's root is a single TextView, which is what onBindViewHolder casts
            // itemView to.
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
            };
            // The position and mItems are read at click time, so a recycled holder always maps to
            // the row it shows now.
            view.setOnClickListener(v -> onItemClick(mItems.get(holder.getLayoutPosition())));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(mItems.get(position).getName());
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
