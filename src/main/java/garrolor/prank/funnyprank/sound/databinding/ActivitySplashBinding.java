/*
 * Gives typed, final references to the root RelativeLayout and two TextViews of the
 * activity_splash layout. inflate builds the tree from that resource, and bind resolves
 * tv_dot_loading and then tv_version, returning an instance only when both exist.
 */
package garrolor.prank.funnyprank.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import garrolor.prank.funnyprank.sound.R;

/**
 * Holds the views of the activity_splash layout; bind throws when one is missing.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvDotLoading;

  @NonNull
  public final TextView tvVersion;

  public ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvDotLoading,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.tvDotLoading = tvDotLoading;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here and done by addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so a miss reports the first absent one.
    int id;
    // With only two lookups there are three outcomes: both found, tv_dot_loading missing with
    // tv_version never searched, or tv_version missing with id set to R.id.tv_version.
    missingId: {
      id = R.id.tv_dot_loading;
      TextView tvDotLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvDotLoading == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivitySplashBinding((RelativeLayout) rootView, tvDotLoading, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
