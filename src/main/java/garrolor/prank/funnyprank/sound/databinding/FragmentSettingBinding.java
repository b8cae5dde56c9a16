/*
 * Binds fragment_setting, whose root is a ScrollView, holding five TextViews (feedback, language,
 * policy, rate, share) and one SwitchCompat, switchVibrate. bind resolves all six in a fixed order
 * and throws a NullPointerException naming the first missing id. Both inflate overloads end in
 * bind, and the constructor only stores what it is given.
 */
package garrolor.prank.funnyprank.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import garrolor.prank.funnyprank.sound.R;

/**
 * Holds the views of the fragment_setting layout; bind throws when one is missing.
 */
public final class FragmentSettingBinding implements ViewBinding {
  /**
   * The root is a ScrollView, so getRoot returns that type rather than a plain View.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView btnFeedback;

  @NonNull
  public final TextView btnLanguage;

  @NonNull
  public final TextView btnPolicy;

  @NonNull
  public final TextView btnRate;

  @NonNull
  public final TextView btnShare;

  /**
   * SwitchCompat is the appcompat switch; a framework Switch with this id fails at the lookup with
   * ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchVibrate;

  public FragmentSettingBinding(@NonNull ScrollView rootView, @NonNull TextView btnFeedback,
      @NonNull TextView btnLanguage, @NonNull TextView btnPolicy, @NonNull TextView btnRate,
      @NonNull TextView btnShare, @NonNull SwitchCompat switchVibrate) {
    this.rootView = rootView;
    this.btnFeedback = btnFeedback;
    this.btnLanguage = btnLanguage;
    this.btnPolicy = btnPolicy;
    this.btnRate = btnRate;
    this.btnShare = btnShare;
    this.switchVibrate = switchVibrate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; inflating with
    // true would return the parent instead, which bind could not use.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so a miss reports the first absent one.
    int id;
    missingId: {
      // Checks run feedback, language, policy, rate, share, then the switch; with both btn_rate
      // and switch_vibrate missing, only btn_rate is reported.
      id = R.id.btn_feedback;
      TextView btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btn_language;
      TextView btnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.btn_policy;
      TextView btnPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPolicy == null) {
        break missingId;
      }

      id = R.id.btn_rate;
      TextView btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.switch_vibrate;
      SwitchCompat switchVibrate = ViewBindings.findChildViewById(rootView, id);
      if (switchVibrate == null) {
        break missingId;
      }
      // The cast requires a ScrollView root.
      return new FragmentSettingBinding((ScrollView) rootView, btnFeedback, btnLanguage, btnPolicy,
          btnRate, btnShare, switchVibrate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
