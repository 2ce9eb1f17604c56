/*
 * Shows the user's cars as radio rows for picking a single one. The choice lives in the public
 * fields, not in the radio buttons. A tap on a row or its button stores that car's id and model
 * name, then rebinds every row so only the row whose id equals carId stays checked. The caller
 * reads the two fields to get the choice.
 */
package garberia.xpress.adapters.carsales;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import garberia.xpress.R;
import garberia.xpress.model.bean.CarDetailBE;

import java.util.List;

/**
 * My cars to pick one from; the picked car is in carId / carName.
 */
public class CarsListDialogAdapter extends RecyclerView.Adapter<CarsListDialogAdapter.CarHolder> {

    public List<CarDetailBE> mList;
    /**
     * Null until a row is tapped, so no row starts checked unless the caller sets it first.
     */
    public String carId;
    /**
     * Takes the car's model name, not the title shown in the row.
     */
    public String carName;

    public CarsListDialogAdapter(List<CarDetailBE> mList, Activity activity) {
        this.mList = mList;
    }

    @Override
    public CarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cars_list_dialog, parent, false);
        return new CarHolder(view);
    }

    @Override
    public void onBindViewHolder(CarHolder holder, int position) {
        CarDetailBE car = mList.get(position);
        holder.mName.setText(car.getTitle());
        holder.mRegistration.setText(car.getRegistration_no());
        // The car's id is the receiver of equals, so a null carId just leaves the row unchecked.
        holder.mSelect.setChecked(car.getId().equals(carId));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class CarHolder extends RecyclerView.ViewHolder {

        TextView mName, mRegistration;
        RadioButton mSelect;

        public CarHolder(View view) {
            super(view);
            mName = view.findViewById(R.id.car_name);
            mRegistration = view.findViewById(R.id.car_registration);
            mSelect = view.findViewById(R.id.car_select);
            // One listener serves both the whole row and the radio button, so both select in the
            // same way.
            View.OnClickListener select = v -> {
                carId = mList.get(getLayoutPosition()).getId();
                carName = mList.get(getLayoutPosition()).getModelName();
                // The full rebind is what unchecks the previously chosen radio; without it two
                // buttons could show checked at once.
                notifyDataSetChanged();
            };
            view.setOnClickListener(select);
            mSelect.setOnClickListener(select);
        }
    }
}
