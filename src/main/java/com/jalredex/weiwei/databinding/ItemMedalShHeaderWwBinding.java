/*
 * Binds the item_medal_sh_header_ww layout, keeping the root RelativeLayout and nine children: two
 * ImageViews, three LinearLayouts and four TextViews. Its fields and lookups match those of
 * ItemMedalHeaderWwBinding except for the extra llTopTip, found by ll_top_tip. inflate builds the
 * tree and passes it to bind, which checks each ID in field order and throws on the first that is
 * missing.
 */
package com.jalredex.weiwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalredex.weiwei.R;

public final class ItemMedalShHeaderWwBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivMedalFz;

  @NonNull
  public final LinearLayout llMedalCount;

  @NonNull
  public final LinearLayout llMoreThan;

  /**
   * llTopTip is the one field this binding has beyond ItemMedalHeaderWwBinding; bind looks it up
   * fifth, after llMoreThan.
   */
  @NonNull
  public final LinearLayout llTopTip;

  @NonNull
  public final TextView tvMedalCountCanGet;

  @NonNull
  public final TextView tvMedalCountGot;

  @NonNull
  public final TextView tvMedalDes1;

  @NonNull
  public final TextView tvMoreThan;

  /**
   * Ten positional parameters, several of the same type, so the order used by bind must stay
   * aligned with this list.
   */
  private ItemMedalShHeaderWwBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLight,
      @NonNull ImageView ivMedalFz, @NonNull LinearLayout llMedalCount,
      @NonNull LinearLayout llMoreThan, @NonNull LinearLayout llTopTip,
      @NonNull TextView tvMedalCountCanGet, @NonNull TextView tvMedalCountGot,
      @NonNull TextView tvMedalDes1, @NonNull TextView tvMoreThan) {
    this.rootView = rootView;
    this.ivLight = ivLight;
    this.ivMedalFz = ivMedalFz;
    this.llMedalCount = llMedalCount;
    this.llMoreThan = llMoreThan;
    this.llTopTip = llTopTip;
    this.tvMedalCountCanGet = tvMedalCountCanGet;
    this.tvMedalCountGot = tvMedalCountGot;
    this.tvMedalDes1 = tvMedalDes1;
    this.tvMoreThan = tvMoreThan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedalShHeaderWwBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are dropped and the caller
    // attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedalShHeaderWwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params while attachToRoot stays false; adding to the
    // parent is left to the next lines and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_medal_sh_header_ww, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedalShHeaderWwBinding bind(@NonNull View rootView) {
    String missingId;
    // A tree that holds the four earlier IDs but lacks ll_top_tip passes the first four checks and
    // fails at the fifth, with the message ending in llTopTip.
    missingId: {
      missingId = "ivLight";
      ImageView ivLight = rootView.findViewById(R.id.iv_light);
      if (ivLight == null) {
        break missingId;
      }

      missingId = "ivMedalFz";
      ImageView ivMedalFz = rootView.findViewById(R.id.iv_medal_fz);
      if (ivMedalFz == null) {
        break missingId;
      }

      missingId = "llMedalCount";
      LinearLayout llMedalCount = rootView.findViewById(R.id.ll_medalCount);
      if (llMedalCount == null) {
        break missingId;
      }

      missingId = "llMoreThan";
      LinearLayout llMoreThan = rootView.findViewById(R.id.ll_moreThan);
      if (llMoreThan == null) {
        break missingId;
      }

      missingId = "llTopTip";
      LinearLayout llTopTip = rootView.findViewById(R.id.ll_top_tip);
      if (llTopTip == null) {
        break missingId;
      }

      missingId = "tvMedalCountCanGet";
      TextView tvMedalCountCanGet = rootView.findViewById(R.id.tv_medalCountCanGet);
      if (tvMedalCountCanGet == null) {
        break missingId;
      }

      missingId = "tvMedalCountGot";
      TextView tvMedalCountGot = rootView.findViewById(R.id.tv_medalCountGot);
      if (tvMedalCountGot == null) {
        break missingId;
      }

      missingId = "tvMedalDes1";
      TextView tvMedalDes1 = rootView.findViewById(R.id.tv_medalDes1);
      if (tvMedalDes1 == null) {
        break missingId;
      }

      missingId = "tvMoreThan";
      TextView tvMoreThan = rootView.findViewById(R.id.tv_moreThan);
      if (tvMoreThan == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; llTopTip sits between llMoreThan and
      // tvMedalCountCanGet, matching the constructor.
      return new ItemMedalShHeaderWwBinding((RelativeLayout) rootView, ivLight, ivMedalFz,
          llMedalCount, llMoreThan, llTopTip, tvMedalCountCanGet, tvMedalCountGot, tvMedalDes1,
          tvMoreThan);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
