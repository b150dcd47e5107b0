/*
 * View binding for the toolbar layout: a RelativeLayout root, a back container and a title text
 * view. The constructor is private, so bind is the only way to create one.
 */
package com.jalredex.weiwei.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jalredex.weiwei.R;

public final class BaseToolBarWwBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBarBack;

  @NonNull
  public final TextView tvBarTitle;

  private BaseToolBarWwBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBarBack,
      @NonNull TextView tvBarTitle) {
    this.rootView = rootView;
    this.llBarBack = llBarBack;
    this.tvBarTitle = tvBarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseToolBarWwBinding bind(@NonNull View rootView) {
    // Name of the first missing view, reported in the exception below
    String missingId;
    // Each lookup sets missingId first, so breaking out of the labelled block reports the first
    // view not found, checking llBarBack before tvBarTitle.
    missingView: {
      missingId = "llBarBack";
      LinearLayout llBarBack = rootView.findViewById(R.id.ll_bar_back);
      if (llBarBack == null) {
        break missingView;
      }

      missingId = "tvBarTitle";
      TextView tvBarTitle = rootView.findViewById(R.id.tv_bar_title);
      if (tvBarTitle == null) {
        break missingView;
      }

      // The cast requires the given root to be a RelativeLayout; any other view type throws
      // ClassCastException.
      return new BaseToolBarWwBinding((RelativeLayout) rootView, llBarBack, tvBarTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
