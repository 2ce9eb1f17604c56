/*
 * Landing screen with two entries that each open MainActivity. The KEY_FRAGMENT extra on the
 * intent tells MainActivity which screen to show: service category booking or car sale listings.
 */
package garberia.xpress.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import garberia.xpress.R;
import garberia.xpress.utils.Constant;
import garberia.xpress.view.activity.MainActivity;

public class HomeFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both entries share this fragment's onClick, which tells them apart by view id.
        view.findViewById(R.id.book_service).setOnClickListener(this);
        view.findViewById(R.id.used_cars).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // An id matching neither case still starts MainActivity, but without the KEY_FRAGMENT
        // extra.
        switch (v.getId()) {
            case R.id.book_service:
                intent.putExtra(Constant.KEY_FRAGMENT, Constant.FRAGMENT_SERVICE_CATEGORY);
                break;
            case R.id.used_cars:
                intent.putExtra(Constant.KEY_FRAGMENT, Constant.FRAGMENT_CAR_SALE);
                break;
        }
        startActivity(intent);
    }
}
