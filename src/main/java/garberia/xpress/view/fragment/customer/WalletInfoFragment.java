/*
 * Bottom sheet that does nothing but inflate the coin info layout; WalletFragment shows it when
 * the coin popup row is tapped.
 */
package garberia.xpress.view.fragment.customer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import garberia.xpress.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class WalletInfoFragment extends BottomSheetDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_coin_popup, container, false);
    }

}
