/*
 * Binds the about-us screen layout to typed fields: logo, title bar, agreement and protocol links,
 * app name and version text. inflate expands the layout and passes the root to bind. bind looks up
 * each required child by id, wraps the title bar in its own binding, and returns an instance that
 * holds them all. A missing view aborts with a NullPointerException that names the field, so
 * callers get either a fully filled binding or an exception.
 */
package com.jalredex.weiwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalredex.weiwei.R;

public final class ActivityAboutUsWwBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final BaseToolBarWwBinding llTitleBar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvVersionName;

  private ActivityAboutUsWwBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
      @NonNull BaseToolBarWwBinding llTitleBar, @NonNull TextView tvAgreement,
      @NonNull TextView tvAppName, @NonNull TextView tvProtocol, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llTitleBar = llTitleBar;
    this.tvAgreement = tvAgreement;
    this.tvAppName = tvAppName;
    this.tvProtocol = tvProtocol;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsWwBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsWwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the root; it is added by hand below, and passing the
    // parent still lets the inflater build layout params for it. If attachToParent is true and
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_about_us_ww, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsWwBinding bind(@NonNull View rootView) {
    // Name of the first missing view, reported in the exception below
    String missingId;
    // The throw after this labelled block is reached only through a break, because a complete
    // match returns from inside the block.
    missingView: {
      missingId = "ivLogo";
      ImageView ivLogo = rootView.findViewById(R.id.iv_logo);
      if (ivLogo == null) {
        break missingView;
      }

      missingId = "llTitleBar";
      View llTitleBar = rootView.findViewById(R.id.ll_titleBar);
      if (llTitleBar == null) {
        break missingView;
      }
      // The title bar view goes to BaseToolBarWwBinding.bind, so the field holds that nested
      // binding rather than the raw view.
      BaseToolBarWwBinding binding_llTitleBar = BaseToolBarWwBinding.bind(llTitleBar);

      missingId = "tvAgreement";
      TextView tvAgreement = rootView.findViewById(R.id.tv_agreement);
      if (tvAgreement == null) {
        break missingView;
      }

      missingId = "tvAppName";
      TextView tvAppName = rootView.findViewById(R.id.tv_appName);
      if (tvAppName == null) {
        break missingView;
      }

      missingId = "tvProtocol";
      TextView tvProtocol = rootView.findViewById(R.id.tv_protocol);
      if (tvProtocol == null) {
        break missingView;
      }

      missingId = "tvVersionName";
      TextView tvVersionName = rootView.findViewById(R.id.tv_versionName);
      if (tvVersionName == null) {
        break missingView;
      }

      // The root is cast to RelativeLayout, so a root of another type fails here with
      // ClassCastException even when every view was found.
      return new ActivityAboutUsWwBinding((RelativeLayout) rootView, ivLogo, binding_llTitleBar,
          tvAgreement, tvAppName, tvProtocol, tvVersionName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
