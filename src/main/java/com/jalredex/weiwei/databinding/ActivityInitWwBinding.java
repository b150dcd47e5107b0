/*
 * Binds the startup screen layout, which holds an ad container frame and an icon image. inflate
 * expands the layout and bind resolves both views by id. The result is a binding, or a
 * NullPointerException naming the first view that is absent.
 */
package com.jalredex.weiwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalredex.weiwei.R;

public final class ActivityInitWwBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAdv;

  @NonNull
  public final ImageView ivIcon;

  private ActivityInitWwBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flAdv,
      @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.flAdv = flAdv;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitWwBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitWwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView runs only for attachToParent true and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_init_ww, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitWwBinding bind(@NonNull View rootView) {
    // Name of the first missing view, reported in the exception below
    String missingId;
    // The ad frame is checked first, so if it is missing the icon is never looked up.
    missingView: {
      missingId = "flAdv";
      FrameLayout flAdv = rootView.findViewById(R.id.fl_adv);
      if (flAdv == null) {
        break missingView;
      }

      missingId = "ivIcon";
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingView;
      }

      // Reached only when both views exist; the root is cast to RelativeLayout here.
      return new ActivityInitWwBinding((RelativeLayout) rootView, flAdv, ivIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
