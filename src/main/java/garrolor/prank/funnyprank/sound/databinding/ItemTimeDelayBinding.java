/*
 * Binds item_time_delay, a layout that is a single TextView. The same view serves as both rootView
 * and tvTime, so bind does no child lookup: it checks for null, casts the root and stores it
 * twice. inflate builds the view and passes it to bind.
 */
package garrolor.prank.funnyprank.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import garrolor.prank.funnyprank.sound.R;

/**
 * Holds the views of the item_time_delay layout; bind throws when one is missing.
 */
public final class ItemTimeDelayBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvTime;

  public ItemTimeDelayBinding(@NonNull TextView rootView, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeDelayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_time_delay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeDelayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup here: tvTime is the root itself, and a root that is not a TextView throws
    // ClassCastException at this cast.
    TextView tvTime = (TextView) rootView;

    return new ItemTimeDelayBinding((TextView) rootView, tvTime);
  }
}
