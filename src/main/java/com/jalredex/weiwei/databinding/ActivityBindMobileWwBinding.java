/*
 * Binds the mobile-binding screen layout to typed fields: the number input, a divider line, the
 * input container, the title bar, the description text and the next-step button. inflate expands
 * the layout and hands the root to bind. bind resolves each child by id and nests the title bar in
 * its own binding. If any view is absent it fails fast with a NullPointerException that carries
 * that field's name.
 */
package com.jalredex.weiwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalredex.weiwei.R;

public final class ActivityBindMobileWwBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final BaseToolBarWwBinding llTitleBar;

  @NonNull
  public final TextView tvInputDes;

  @NonNull
  public final TextView tvNextStep;

  private ActivityBindMobileWwBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etMobile, @NonNull View line, @NonNull LinearLayout llInput,
      @NonNull BaseToolBarWwBinding llTitleBar, @NonNull TextView tvInputDes,
      @NonNull TextView tvNextStep) {
    this.rootView = rootView;
    this.etMobile = etMobile;
    this.line = line;
    this.llInput = llInput;
    this.llTitleBar = llTitleBar;
    this.tvInputDes = tvInputDes;
    this.tvNextStep = tvNextStep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindMobileWwBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is shorthand for inflating with no parent and no attaching; the caller places
    // the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindMobileWwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. The root is added to the parent only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_mobile_ww, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindMobileWwBinding bind(@NonNull View rootView) {
    // Name of the first missing view, reported in the exception below
    String missingId;
    // Lookups run in field order and the first null stops the search, so when several views are
    // missing only the earliest one is named.
    missingView: {
      missingId = "etMobile";
      EditText etMobile = rootView.findViewById(R.id.et_mobile);
      if (etMobile == null) {
        break missingView;
      }

      missingId = "line";
      // The divider is typed only as View, so a widget of any class with this id passes the
      // lookup.
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingView;
      }

      missingId = "llInput";
      LinearLayout llInput = rootView.findViewById(R.id.ll_input);
      if (llInput == null) {
        break missingView;
      }

      missingId = "llTitleBar";
      View llTitleBar = rootView.findViewById(R.id.ll_titleBar);
      if (llTitleBar == null) {
        break missingView;
      }
      // The found title bar view is wrapped by BaseToolBarWwBinding.bind before the remaining
      // lookups continue.
      BaseToolBarWwBinding binding_llTitleBar = BaseToolBarWwBinding.bind(llTitleBar);

      missingId = "tvInputDes";
      TextView tvInputDes = rootView.findViewById(R.id.tv_inputDes);
      if (tvInputDes == null) {
        break missingView;
      }

      missingId = "tvNextStep";
      TextView tvNextStep = rootView.findViewById(R.id.tv_nextStep);
      if (tvNextStep == null) {
        break missingView;
      }

      // This line is reached only when all six lookups succeed; the cast requires the inflated
      // root to be a RelativeLayout.
      return new ActivityBindMobileWwBinding((RelativeLayout) rootView, etMobile, line, llInput,
          binding_llTitleBar, tvInputDes, tvNextStep);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
