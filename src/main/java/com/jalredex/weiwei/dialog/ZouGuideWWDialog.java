/*
 * Shows a guide dialog with a looping finger animation and a red-package view labelled 新手红包.
 * Tapping the guide background dismisses the dialog and then calls guideClick on the listener.
 * Outside taps don't close it, and onKeyUp reports every key release as unhandled without calling
 * Dialog.onKeyUp.
 */
package com.jalredex.weiwei.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.RenderMode;
import com.jalredex.weiwei.R;
import com.jalredex.weiwei.widget.WWRedPackage;

/**
 * <p>
 * 运动界面引导
 */
public class ZouGuideWWDialog extends Dialog {
    private final Activity activity;
    private OnGuideClickListener clickListener;

    /**
     * clickListener is called without a null check, so it must be non-null.
     */
    public ZouGuideWWDialog(@NonNull Activity context, OnGuideClickListener clickListener) {
        super(context, R.style.dialog_custom);
        this.activity = context;
        this.clickListener = clickListener;
        setContentView(R.layout.dialog_zou_guide_ww);
        //设置点空白处消失，默认为true
        setCanceledOnTouchOutside(false);
        initLayoutParams();
        initView();
    }

    private void initLayoutParams() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.bottom_dialog_animation);// 添加动画
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // 不交给父类处理，返回键不会关闭引导
        return false;
    }

    private void initView() {
        LottieAnimationView lottieAnimationView = findViewById(R.id.lottieAnimationView);
        lottieAnimationView.enableMergePathsForKitKatAndAbove(true);
        // Same render choice as the red-package dialog: software up to API 23, hardware above.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            lottieAnimationView.setRenderMode(RenderMode.SOFTWARE);
        } else {
            lottieAnimationView.setRenderMode(RenderMode.HARDWARE);
        }
        lottieAnimationView.setImageAssetsFolder("images");
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        lottieAnimationView.setAnimation("guide_finger.json");
        lottieAnimationView.playAnimation();
        RelativeLayout rlGuideBg = findViewById(R.id.rl_guide_bg);
        WWRedPackage wwRedPackage = findViewById(R.id.tv_floatLeftTop);
        // Sets the label shown on the red-package view inside the guide.
        wwRedPackage.setTipContent("新手红包");
        rlGuideBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the listener acts after the guide has started
                // closing.
                dismiss();
                clickListener.guideClick();
            }
        });
    }

    public interface OnGuideClickListener {
        void guideClick();
    }
}
