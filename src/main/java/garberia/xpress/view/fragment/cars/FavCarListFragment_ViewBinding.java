/*
 * Binds the back button, progress bar and message text of the favourite cars fragment from a root
 * view, then nulls those fields on unbind so the fragment stops holding its views.
 */
package garberia.xpress.view.fragment.cars;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garberia.xpress.R;

public class FavCarListFragment_ViewBinding implements Unbinder {
  private FavCarListFragment target;

  public FavCarListFragment_ViewBinding(FavCarListFragment target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'mProgressBar'", ProgressBar.class);
    target.mDefMessage = Utils.findRequiredViewAsType(source, R.id.def_message, "field 'mDefMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    FavCarListFragment target = this.target;
    // A second unbind finds the reference already nulled below and throws, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mProgressBar = null;
    target.mDefMessage = null;
  }
}
