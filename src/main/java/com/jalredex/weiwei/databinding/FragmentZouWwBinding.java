/*
 * Binds the fragment_zou_ww layout, holding the root RelativeLayout and sixteen child views: two
 * FrameLayouts, a CircleProgress, two LinearLayouts, a ScrollView, a SwipeRefreshLayout, four
 * WWRedPackage views and five TextViews. inflate creates the tree and passes it to bind, which
 * resolves the sixteen IDs one after another and either builds the holder or throws naming the
 * first ID it could not find. The fields are final, so a built instance keeps the same views.
 */
package com.jalredex.weiwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalredex.weiwei.R;
import com.jalredex.weiwei.process.CircleProgress;
import com.jalredex.weiwei.widget.WWRedPackage;

public final class FragmentZouWwBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * adContainer and flAdContainer share a type but are found by different IDs, ad_container and
   * fl_ad_container, so they are distinct views.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final CircleProgress circleProgressBar;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final LinearLayout llAwardWay;

  /**
   * llRoot is a child found by ll_root; it is not the binding root, which stays private and is
   * returned by getRoot().
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView stepDes;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The four WWRedPackage fields differ only in their IDs: tv_floatLeftBottom, tv_floatLeftTop,
   * tv_floatRightBottom and tv_floatRightTop.
   */
  @NonNull
  public final WWRedPackage tvFloatLeftBottom;

  @NonNull
  public final WWRedPackage tvFloatLeftTop;

  @NonNull
  public final WWRedPackage tvFloatRightBottom;

  @NonNull
  public final WWRedPackage tvFloatRightTop;

  @NonNull
  public final TextView tvStepChangeCoin;

  @NonNull
  public final TextView tvWalkCalorie;

  @NonNull
  public final TextView tvWalkDistance;

  @NonNull
  public final TextView tvWalkTime;

  /**
   * All seventeen parameters are positional and thirteen share a type with another, so swapping
   * two arguments of the same type in the call from bind would compile and silently mix up the
   * fields.
   */
  private FragmentZouWwBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull CircleProgress circleProgressBar,
      @NonNull FrameLayout flAdContainer, @NonNull LinearLayout llAwardWay,
      @NonNull LinearLayout llRoot, @NonNull ScrollView scrollView, @NonNull TextView stepDes,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull WWRedPackage tvFloatLeftBottom,
      @NonNull WWRedPackage tvFloatLeftTop, @NonNull WWRedPackage tvFloatRightBottom,
      @NonNull WWRedPackage tvFloatRightTop, @NonNull TextView tvStepChangeCoin,
      @NonNull TextView tvWalkCalorie, @NonNull TextView tvWalkDistance,
      @NonNull TextView tvWalkTime) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.circleProgressBar = circleProgressBar;
    this.flAdContainer = flAdContainer;
    this.llAwardWay = llAwardWay;
    this.llRoot = llRoot;
    this.scrollView = scrollView;
    this.stepDes = stepDes;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvFloatLeftBottom = tvFloatLeftBottom;
    this.tvFloatLeftTop = tvFloatLeftTop;
    this.tvFloatRightBottom = tvFloatRightBottom;
    this.tvFloatRightTop = tvFloatRightTop;
    this.tvStepChangeCoin = tvStepChangeCoin;
    this.tvWalkCalorie = tvWalkCalorie;
    this.tvWalkDistance = tvWalkDistance;
    this.tvWalkTime = tvWalkTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZouWwBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are ignored by LayoutInflater and the
    // tree is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZouWwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent's layout params apply; the
    // tree is attached afterwards only on request, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_zou_ww, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZouWwBinding bind(@NonNull View rootView) {
    String missingId;
    // The sixteen checks run in the order of the fields; whichever lookup first returns null ends
    // the block with missingId holding its field name, e.g. tvWalkTime if only tv_walkTime is
    // absent, even though fifteen views were found.
    missingId: {
      missingId = "adContainer";
      FrameLayout adContainer = rootView.findViewById(R.id.ad_container);
      if (adContainer == null) {
        break missingId;
      }

      missingId = "circleProgressBar";
      CircleProgress circleProgressBar = rootView.findViewById(R.id.circle_progress_bar);
      if (circleProgressBar == null) {
        break missingId;
      }

      missingId = "flAdContainer";
      FrameLayout flAdContainer = rootView.findViewById(R.id.fl_ad_container);
      if (flAdContainer == null) {
        break missingId;
      }

      missingId = "llAwardWay";
      LinearLayout llAwardWay = rootView.findViewById(R.id.ll_awardWay);
      if (llAwardWay == null) {
        break missingId;
      }

      missingId = "llRoot";
      LinearLayout llRoot = rootView.findViewById(R.id.ll_root);
      if (llRoot == null) {
        break missingId;
      }

      missingId = "scrollView";
      ScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "stepDes";
      TextView stepDes = rootView.findViewById(R.id.stepDes);
      if (stepDes == null) {
        break missingId;
      }

      missingId = "swipeRefreshLayout";
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      missingId = "tvFloatLeftBottom";
      WWRedPackage tvFloatLeftBottom = rootView.findViewById(R.id.tv_floatLeftBottom);
      if (tvFloatLeftBottom == null) {
        break missingId;
      }

      missingId = "tvFloatLeftTop";
      // The ID name tv_floatLeftTop is also used in dialog_zou_guide_ww; the search covers only
      // rootView's subtree, so a view from the other layout is never matched here.
      WWRedPackage tvFloatLeftTop = rootView.findViewById(R.id.tv_floatLeftTop);
      if (tvFloatLeftTop == null) {
        break missingId;
      }

      missingId = "tvFloatRightBottom";
      WWRedPackage tvFloatRightBottom = rootView.findViewById(R.id.tv_floatRightBottom);
      if (tvFloatRightBottom == null) {
        break missingId;
      }

      missingId = "tvFloatRightTop";
      WWRedPackage tvFloatRightTop = rootView.findViewById(R.id.tv_floatRightTop);
      if (tvFloatRightTop == null) {
        break missingId;
      }

      missingId = "tvStepChangeCoin";
      TextView tvStepChangeCoin = rootView.findViewById(R.id.tv_stepChangeCoin);
      if (tvStepChangeCoin == null) {
        break missingId;
      }

      missingId = "tvWalkCalorie";
      TextView tvWalkCalorie = rootView.findViewById(R.id.tv_walkCalorie);
      if (tvWalkCalorie == null) {
        break missingId;
      }

      missingId = "tvWalkDistance";
      TextView tvWalkDistance = rootView.findViewById(R.id.tv_walkDistance);
      if (tvWalkDistance == null) {
        break missingId;
      }

      missingId = "tvWalkTime";
      TextView tvWalkTime = rootView.findViewById(R.id.tv_walkTime);
      if (tvWalkTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; the argument order here must
      // match the constructor's parameter order.
      return new FragmentZouWwBinding((RelativeLayout) rootView, adContainer, circleProgressBar,
          flAdContainer, llAwardWay, llRoot, scrollView, stepDes, swipeRefreshLayout,
          tvFloatLeftBottom, tvFloatLeftTop, tvFloatRightBottom, tvFloatRightTop, tvStepChangeCoin,
          tvWalkCalorie, tvWalkDistance, tvWalkTime);
    }
    // concat builds the message from the field name, not the resource ID name, so tvWalkTime is
    // reported rather than tv_walkTime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
