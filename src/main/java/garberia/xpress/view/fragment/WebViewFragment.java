/*
 * Shows one web page, whose address comes in the arguments under Constant.keyUrl, with a back
 * button that calls the activity's back handling.
 */
package garberia.xpress.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import garberia.xpress.R;
import garberia.xpress.utils.Constant;

public class WebViewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageButton back = view.findViewById(R.id.back);
        back.setOnClickListener(v -> getActivity().onBackPressed());

        WebView webView = view.findViewById(R.id.web_view);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // getArguments() is dereferenced directly, so the fragment must be created with arguments
        // that hold keyUrl.
        webView.loadUrl(getArguments().getString(Constant.keyUrl));
    }
}
