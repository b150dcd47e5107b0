/*
 * Renders a TopOn self-rendered native ad. createView inflates the layout, and renderAdView fills
 * in the title, description and button text, loads the icon and main image through xUtils, and
 * records those five views as the clickable ones. getClickView returns that same list, so it holds
 * the views of the most recent render only.
 */
package com.zenreren.adsdk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.zenreren.adsdk.R;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * TopOn 自渲染信息流：图标、标题、描述、大图、按钮
 */
public class TopOnNativeRender implements ATNativeAdRenderer<CustomNativeAd> {

    private final Context context;
    private final List<View> clickViews = new ArrayList<>();
    private boolean isSettingDownloadConfirmListener;

    public TopOnNativeRender(Context context) {
        this.context = context;
    }

    public void setWhetherSettingDownloadConfirmListener(boolean isSetting) {
        this.isSettingDownloadConfirmListener = isSetting;
    }

    public List<View> getClickView() {
        return clickViews;
    }

    @Override
    public View createView(Context context, int networkFirmId) {
        // Inflates with the Context passed to the constructor, not the one passed in here, and
        // with no parent, so the caller attaches the view.
        return View.inflate(this.context, R.layout.xz_topon_native_layout, null);
    }

    @Override
    public void renderAdView(View view, CustomNativeAd ad) {
        ImageView xz_topon_img_icon = view.findViewById(R.id.xz_topon_img_icon);
        TextView xz_topon_tv_title = view.findViewById(R.id.xz_topon_tv_title);
        TextView xz_topon_tv_desc = view.findViewById(R.id.xz_topon_tv_desc);
        ImageView xz_topon_img_main = view.findViewById(R.id.xz_topon_img_main);
        Button xz_topon_btn_cta = view.findViewById(R.id.xz_topon_btn_cta);
        xz_topon_tv_title.setText(ad.getTitle());
        xz_topon_tv_desc.setText(ad.getDescriptionText());
        // A null or empty call-to-action text falls back to a fixed button label.
        xz_topon_btn_cta.setText(TextUtils.isEmpty(ad.getCallToActionText()) ? "查看详情" : ad.getCallToActionText());
        if (!TextUtils.isEmpty(ad.getIconImageUrl())) x.image().bind(xz_topon_img_icon, ad.getIconImageUrl());
        if (!TextUtils.isEmpty(ad.getMainImageUrl())) x.image().bind(xz_topon_img_main, ad.getMainImageUrl());
        // Cleared first because getClickView hands out this same list, so a new render replaces
        // the earlier views instead of adding to them.
        clickViews.clear();
        clickViews.add(xz_topon_tv_title);
        clickViews.add(xz_topon_tv_desc);
        clickViews.add(xz_topon_img_icon);
        clickViews.add(xz_topon_img_main);
        clickViews.add(xz_topon_btn_cta);
    }
}
