/*
 * Wraps the dialog_update_ww view tree in an immutable holder of the root LinearLayout and five
 * child views, so callers read typed fields instead of searching the tree again. Both inflate
 * overloads build the tree and pass it to bind, which can also wrap a tree inflated elsewhere and
 * throws rather than return an instance with a missing view.
 */
package com.jalredex.weiwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalredex.weiwei.R;

public final class DialogUpdateWwBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvUpdateTips;

  @NonNull
  public final TextView tvUpdateTitle;

  @NonNull
  public final TextView tvUpdateYes;

  private DialogUpdateWwBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTop,
      @NonNull TextView tvUpdateContent, @NonNull TextView tvUpdateTips,
      @NonNull TextView tvUpdateTitle, @NonNull TextView tvUpdateYes) {
    this.rootView = rootView;
    this.llTop = llTop;
    this.tvUpdateContent = tvUpdateContent;
    this.tvUpdateTips = tvUpdateTips;
    this.tvUpdateTitle = tvUpdateTitle;
    this.tvUpdateYes = tvUpdateYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateWwBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to resolve the root's layout_ attributes against,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateWwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; attaching is
    // done by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_update_ww, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateWwBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so breaking out names the first view not found: with
    // ll_top present but tv_update_content absent, the message ends in tvUpdateContent.
    missingId: {
      missingId = "llTop";
      LinearLayout llTop = rootView.findViewById(R.id.ll_top);
      if (llTop == null) {
        break missingId;
      }

      missingId = "tvUpdateContent";
      TextView tvUpdateContent = rootView.findViewById(R.id.tv_update_content);
      if (tvUpdateContent == null) {
        break missingId;
      }

      missingId = "tvUpdateTips";
      TextView tvUpdateTips = rootView.findViewById(R.id.tv_update_tips);
      if (tvUpdateTips == null) {
        break missingId;
      }

      missingId = "tvUpdateTitle";
      TextView tvUpdateTitle = rootView.findViewById(R.id.tv_update_title);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      missingId = "tvUpdateYes";
      TextView tvUpdateYes = rootView.findViewById(R.id.tv_update_yes);
      if (tvUpdateYes == null) {
        break missingId;
      }

      return new DialogUpdateWwBinding((LinearLayout) rootView, llTop, tvUpdateContent,
          tvUpdateTips, tvUpdateTitle, tvUpdateYes);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
