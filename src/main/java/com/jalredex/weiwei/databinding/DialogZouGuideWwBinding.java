/*
 * Holds the dialog_zou_guide_ww view tree as an immutable set of typed references: the root
 * LinearLayout, a LottieAnimationView, a RelativeLayout and a WWRedPackage. The inflate overloads
 * create the tree and delegate to bind, which resolves the three children by ID and either returns
 * a complete holder or throws.
 */
package com.jalredex.weiwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.jalredex.weiwei.R;
import com.jalredex.weiwei.widget.WWRedPackage;

public final class DialogZouGuideWwBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final RelativeLayout rlGuideBg;

  @NonNull
  public final WWRedPackage tvFloatLeftTop;

  private DialogZouGuideWwBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull RelativeLayout rlGuideBg,
      @NonNull WWRedPackage tvFloatLeftTop) {
    this.rootView = rootView;
    this.lottieAnimationView = lottieAnimationView;
    this.rlGuideBg = rlGuideBg;
    this.tvFloatLeftTop = tvFloatLeftTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZouGuideWwBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZouGuideWwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_zou_guide_ww, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZouGuideWwBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order; the label lets any failed check jump straight to the throw with
    // missingId naming that view, such as rlGuideBg when only rl_guide_bg is absent.
    missingId: {
      missingId = "lottieAnimationView";
      LottieAnimationView lottieAnimationView = rootView.findViewById(R.id.lottieAnimationView);
      if (lottieAnimationView == null) {
        break missingId;
      }

      missingId = "rlGuideBg";
      RelativeLayout rlGuideBg = rootView.findViewById(R.id.rl_guide_bg);
      if (rlGuideBg == null) {
        break missingId;
      }

      missingId = "tvFloatLeftTop";
      WWRedPackage tvFloatLeftTop = rootView.findViewById(R.id.tv_floatLeftTop);
      if (tvFloatLeftTop == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogZouGuideWwBinding((LinearLayout) rootView, lottieAnimationView, rlGuideBg,
          tvFloatLeftTop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
