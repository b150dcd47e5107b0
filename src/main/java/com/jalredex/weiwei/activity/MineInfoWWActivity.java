/*
 * Shows the user's profile: name, Wx binding state and mobile binding state, all read from
 * SharePreWWManager. The labels are rebuilt from storage on every onResume. While the screen is
 * registered, a sticky BindMyWxWWEvent updates the name and Wx label. refreshData keeps the stored
 * mobile in bingMobile, and onClick uses it to decide whether the mobile row opens the binding
 * screen.
 */
package com.jalredex.weiwei.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalredex.weiwei.R;
import com.jalredex.weiwei.base.BaseWWActivity;
import com.jalredex.weiwei.manager.SharePreWWManager;
import com.jalredex.weiwei.manager.UiWWManager;
import com.jalredex.weiwei.model.event.BindMyWxWWEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineInfoWWActivity extends BaseWWActivity {

    private LinearLayout ll_bar_back;
    private TextView tv_bar_title;
    private ImageView iv_headerView;
    private RelativeLayout rl_header;
    private RelativeLayout rl_userName;
    private RelativeLayout rl_wx;
    private RelativeLayout rl_mobile;
    private TextView tv_userName;
    private TextView tv_wx;
    private TextView tv_mobile;
    /**
     * Empty or null means no mobile is bound. It is set in refreshData and read by onClick.
     */
    private String bingMobile;
    /**
     * A value of 1 shows the bound label. Any other value shows the bind prompt.
     */
    private int bindWX;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info_ww);
        try {
            // The isRegistered check avoids registering twice. Any exception is only printed, and
            // the screen still builds.
            if (!EventBus.getDefault().isRegistered(this)) {
                //注册 EventBus
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {

            System.out.print(e.getMessage());

        }

        initView();


    }

    private void initView() {


        ll_bar_back = findViewById(R.id.ll_bar_back);
        ll_bar_back.setOnClickListener(this);

        tv_bar_title = findViewById(R.id.tv_bar_title);
        // The title reads "personal information".
        tv_bar_title.setText("个人信息");

        rl_header = findViewById(R.id.rl_header);
        rl_userName = findViewById(R.id.rl_userName);
        rl_wx = findViewById(R.id.rl_wx);
        rl_mobile = findViewById(R.id.rl_mobile);

        rl_header.setOnClickListener(this);
        rl_userName.setOnClickListener(this);
        rl_wx.setOnClickListener(this);
        rl_mobile.setOnClickListener(this);


        iv_headerView = findViewById(R.id.iv_headerView);

        tv_userName = findViewById(R.id.tv_userName);
        tv_wx = findViewById(R.id.tv_wx);
        tv_mobile = findViewById(R.id.tv_mobile);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume makes a binding done on another screen appear when the user
        // comes back.
        refreshData();
    }

    /**
     * The sticky event is not removed here, so EventBus keeps it and delivers it to this method
     * again on each later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBindMyWxEvent(BindMyWxWWEvent event) {
        bindWX = SharePreWWManager.getBindWx();
        tv_userName.setText(SharePreWWManager.getUserName());
        if (bindWX == 1)
            tv_wx.setText("已绑定");
        else
            tv_wx.setText("去绑定");
    }

    private void refreshData() {
        bingMobile = SharePreWWManager.getBindMobile();
        bindWX = SharePreWWManager.getBindWx();
        tv_userName.setText(SharePreWWManager.getUserName());
        if (bindWX == 1)
            tv_wx.setText("已绑定");
        else
            tv_wx.setText("去绑定");
        // TextUtils.isEmpty treats both null and an empty string as unbound, so either one shows
        // the bind prompt.
        if (!TextUtils.isEmpty(bingMobile)) {
            tv_mobile.setText("已绑定");
        } else {
            tv_mobile.setText("去绑定");
        }

    }

    @Override
    public void onClick(View view) {
        // Only the back bar and the mobile row do anything. The Wx row breaks immediately, and the
        // header and name rows match no case.
        switch (view.getId()) {
            case R.id.ll_bar_back:
                finish();
                break;
            case R.id.rl_mobile:
                // bingMobile comes from the last refreshData, so a mobile that is already bound
                // makes this tap do nothing.
                if (TextUtils.isEmpty(bingMobile)) {
                    UiWWManager.getInstance().tobingMobileActivity(this);
                }
                break;
            case R.id.rl_wx:
                break;
        }

    }
}
