/*
 * Binds the thumbnail item layout: a SquareRelativeLayout root holding a delete ImageView and a
 * ShapeableImageView for the picture. bind looks both up by ID before the binding is built.
 */
package com.fenvano.baseapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvano.baseapp.R;
import com.fenvano.baseapp.utils.view.SquareRelativeLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemThumbImageBinding implements ViewBinding {
  @NonNull
  public final SquareRelativeLayout rootView;

  @NonNull
  public final ImageView deleteAction;

  @NonNull
  public final ShapeableImageView ivImage;

  public ItemThumbImageBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull ImageView deleteAction, @NonNull ShapeableImageView ivImage) {
    this.rootView = rootView;
    this.deleteAction = deleteAction;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThumbImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater drops the layout parameters declared on the root. To keep
    // them, call the three-argument form with the container and attachToParent false, which leaves
    // adding the view to the container's owner.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThumbImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_thumb_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThumbImageBinding bind(@NonNull View rootView) {
    int id;
    // delete_action is looked up first, so if both views are missing the error names
    // delete_action.
    missingId: {
      id = R.id.delete_action;
      ImageView deleteAction = ViewBindings.findChildViewById(rootView, id);
      if (deleteAction == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root's class is checked only by this cast, after both lookups succeed. A root of
      // another class throws ClassCastException.
      return new ItemThumbImageBinding((SquareRelativeLayout) rootView, deleteAction, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
