/*
 * Holds typed references to the views of the feedback screen layout, made either by inflating that
 * layout or by binding a view already inflated from it. Both inflate overloads end in bind. bind
 * finds eight child views by ID, reuses the root as rootLayout, and either returns a populated
 * instance or throws before constructing one. getRoot() returns the root RelativeLayout, and the
 * child views are read through the public final fields.
 */
package com.fenvano.baseapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvano.baseapp.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backAction;

  @NonNull
  public final TextView congratsText;

  @NonNull
  public final RecyclerView imageRecyclerView;

  @NonNull
  public final AppCompatEditText noteEditText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled by casting the root, not by an ID lookup, so it is always the same object as rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatButton sendAction;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View view;

  public ActivityFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backAction,
      @NonNull TextView congratsText, @NonNull RecyclerView imageRecyclerView,
      @NonNull AppCompatEditText noteEditText, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rootLayout, @NonNull AppCompatButton sendAction,
      @NonNull Toolbar toolbar, @NonNull View view) {
    this.rootView = rootView;
    this.backAction = backAction;
    this.congratsText = congratsText;
    this.imageRecyclerView = imageRecyclerView;
    this.noteEditText = noteEditText;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.sendAction = sendAction;
    this.toolbar = toolbar;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. Attaching happens on the next line instead, and a true attachToParent with a null
    // parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; when a lookup breaks out of the labelled block, the
    // code after it reports this ID.
    int id;
    missingId: {
      id = R.id.back_action;
      // Searches the views beneath rootView. Lookups run in this fixed order, so if several IDs
      // are absent only the first in the sequence is reported.
      ImageView backAction = ViewBindings.findChildViewById(rootView, id);
      if (backAction == null) {
        break missingId;
      }

      id = R.id.congrats_text;
      TextView congratsText = ViewBindings.findChildViewById(rootView, id);
      if (congratsText == null) {
        break missingId;
      }

      id = R.id.image_recycler_view;
      RecyclerView imageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageRecyclerView == null) {
        break missingId;
      }

      id = R.id.note_edit_text;
      AppCompatEditText noteEditText = ViewBindings.findChildViewById(rootView, id);
      if (noteEditText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A bare cast with no ID check: a root that is not a RelativeLayout throws
      // ClassCastException here, not the missing-view error.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.send_action;
      AppCompatButton sendAction = ViewBindings.findChildViewById(rootView, id);
      if (sendAction == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((RelativeLayout) rootView, backAction, congratsText,
          imageRecyclerView, noteEditText, recyclerView, rootLayout, sendAction, toolbar, view);
    }
    // getResourceName turns the numeric ID into its qualified resource name, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
