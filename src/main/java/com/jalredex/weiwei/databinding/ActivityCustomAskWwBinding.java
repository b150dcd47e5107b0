/*
 * Binds the custom-question screen layout to typed fields: the question input, the title bar, a
 * confirm button and a word-count text. inflate expands the layout and calls bind. bind finds each
 * view by id, wraps the title bar in its own binding and builds the instance. A missing view ends
 * in a NullPointerException that names it.
 */
package com.jalredex.weiwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalredex.weiwei.R;

public final class ActivityCustomAskWwBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etQuestion;

  @NonNull
  public final BaseToolBarWwBinding llTitleBar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvWordCount;

  private ActivityCustomAskWwBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etQuestion, @NonNull BaseToolBarWwBinding llTitleBar,
      @NonNull TextView tvConfirm, @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.etQuestion = etQuestion;
    this.llTitleBar = llTitleBar;
    this.tvConfirm = tvConfirm;
    this.tvWordCount = tvWordCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomAskWwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomAskWwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to the parent only when asked; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_custom_ask_ww, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomAskWwBinding bind(@NonNull View rootView) {
    // Name of the first missing view, reported in the exception below
    String missingId;
    // missingId is set before each lookup, so a break always leaves it holding the name of the
    // view that was not found.
    missingView: {
      missingId = "etQuestion";
      EditText etQuestion = rootView.findViewById(R.id.et_question);
      if (etQuestion == null) {
        break missingView;
      }

      missingId = "llTitleBar";
      View llTitleBar = rootView.findViewById(R.id.ll_titleBar);
      if (llTitleBar == null) {
        break missingView;
      }
      // The title bar is kept as a nested BaseToolBarWwBinding built from the found view.
      BaseToolBarWwBinding binding_llTitleBar = BaseToolBarWwBinding.bind(llTitleBar);

      missingId = "tvConfirm";
      TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
      if (tvConfirm == null) {
        break missingView;
      }

      missingId = "tvWordCount";
      TextView tvWordCount = rootView.findViewById(R.id.tv_wordCount);
      if (tvWordCount == null) {
        break missingView;
      }

      // The root must be a RelativeLayout, otherwise the cast throws ClassCastException after all
      // four views were found.
      return new ActivityCustomAskWwBinding((RelativeLayout) rootView, etQuestion,
          binding_llTitleBar, tvConfirm, tvWordCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
