/*
 * Shows the user's profile screen: a header with the device brand, points balances and a redeem
 * entry, a fixed list of link rows, and a native ad at the bottom. initData is the one refresh
 * path, run on create, pull-to-refresh, resume and unhide. It starts the ad load, posts a
 * profile-info request, and rebuilds the rows at once, then again with balances if the request
 * succeeds. A row tap maps that row's linktype string to a screen, and onClick routes taps on the
 * header views by id.
 */
package com.jalredex.weiwei.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hnpf.lib.common.utils.LogUtil;
import com.hnpf.lib.common.utils.StringToolsUtils;
import com.jalredex.weiwei.R;
import com.jalredex.weiwei.adapter.MineRecyclerWWAdapter;
import com.jalredex.weiwei.base.BaseWWFragment;
import com.jalredex.weiwei.constant.AdvMAPWWConstans;
import com.jalredex.weiwei.manager.RequestWWManager;
import com.jalredex.weiwei.manager.SharePreWWManager;
import com.jalredex.weiwei.manager.UiWWManager;
import com.jalredex.weiwei.model.request.mine.MineInfoWWRequest;
import com.jalredex.weiwei.model.response.mine.MineInfoWWResponse;
import com.zenreren.adsdk.core.XzAdError;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.core.builder.XzAdSlot;
import com.zenreren.adsdk.listener.NativeAdListener;
import com.zenreren.adsdk.model.XzAdCallbackModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;

public class FragmentWWMine extends BaseWWFragment implements View.OnClickListener{
    private String TAG = getClass().getName();
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MineRecyclerWWAdapter mineRecyclerAdapter ;
    /**
     * Backs the adapter's rows; updateData rebuilds it, and the item click handler reads it by
     * position, so its order must match the rows shown.
     */
    private List<Map> Linkarr = new ArrayList<>();
    private TextView tv_userName  , tv_userCode ;
    private LinearLayout ll_coin,ll_money  ;
    private TextView tv_coinCount  ,tv_moneyCount  ,tv_coinCountDes ,tv_moneyCountDes;
    private View headerView ;
    private LinearLayout ll_tx,ll_accountLayout;
    private TextView tv_tx ;
    private ImageView iv_userHeader ;

    private FrameLayout flAdContainer;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_ww, container, false);
        // initView must run first, because initData and updateData use the views and the adapter
        // it creates.
        initView(view);
        initData();
        return view ;
    }

    private void initView(View view){
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh reruns the whole load, ad included.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // Starts with no rows; updateData supplies them.
        mineRecyclerAdapter = new MineRecyclerWWAdapter(R.layout.item_mine_normal_ww , null);
        recyclerView.setAdapter(mineRecyclerAdapter);
        mineRecyclerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e(TAG, "onItemClick: ===========" +  Linkarr.get(position).get("linktype"));
                // Stays -1 when no string matches, and then the switch below does nothing; for
                // example "appsetting" gives 2 and opens the settings screen.
                int linktype = -1 ;
                // String.valueOf turns a missing key into "null", which matches no case instead of
                // throwing.
                if(String.valueOf(Linkarr.get(position).get("linktype")).equals("inweb")){
                    linktype = 0 ;
                }else if(String.valueOf(Linkarr.get(position).get("linktype")).equals("appmessage")){
                    linktype = 1 ;
                }else if(String.valueOf(Linkarr.get(position).get("linktype")).equals("appsetting")){
                    linktype = 2 ;
                }else if(String.valueOf(Linkarr.get(position).get("linktype")).equals("appcomplaint")){
                    linktype = 3 ;
                }else if(String.valueOf(Linkarr.get(position).get("linktype")).equals("appmedal")){
                    linktype = 4 ;
                }

                switch (linktype){
                    case 0 :
                        // The inweb case opens the web screen with an empty address.
                        UiWWManager.getInstance().toWebViewActivity(getActivity() , "");
                        break ;
                    case 1 :
                        UiWWManager.getInstance().toSystemMsgActivity(getActivity());
                        break ;
                    case 2 :
                        UiWWManager.getInstance().toSettingActivity(getActivity()) ;
                        break ;
                    case 3 :
                        UiWWManager.getInstance().toCustomCenterAskActivity(getActivity());
                        break ;
                    case 4 :
                        UiWWManager.getInstance().toMedalMyActivity(getActivity());
                        break ;
                }

            }
        });
        // Inflated without a parent; it becomes the adapter's header at the end of initView.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_mine_header_ww, null, false);

        tv_userName = headerView.findViewById(R.id.tv_userName);
        tv_userCode = headerView.findViewById(R.id.tv_userCode);
        tv_coinCount = headerView.findViewById(R.id.tv_coinCount);
        tv_moneyCount = headerView.findViewById(R.id.tv_moneyCount);
        tv_coinCountDes = headerView.findViewById(R.id.tv_coinCountDes);
        tv_moneyCountDes = headerView.findViewById(R.id.tv_moneyCountDes);
        ll_coin = headerView.findViewById(R.id.ll_coin);
        ll_money = headerView.findViewById(R.id.ll_money);
        ll_accountLayout = headerView.findViewById(R.id.ll_accountLayout);
        iv_userHeader = headerView.findViewById(R.id.iv_userHeader);
        ll_tx = headerView.findViewById(R.id.ll_tx);
        tv_tx = headerView.findViewById(R.id.tv_tx);
        // Fixed label for the redeem entry; updateData shows or hides it depending on login state.
        tv_tx.setText("积分兑换");

        // All three listeners go to onClick, which routes by view id.
        iv_userHeader.setOnClickListener(this);
        tv_userName.setOnClickListener(this);
        ll_tx.setOnClickListener(this);

        mineRecyclerAdapter.addHeaderView(headerView);

        // This ad container belongs to the fragment layout, not the header; loadFeedAd fills it.
        flAdContainer = view.findViewById(R.id.fl_ad_container);
    }

    /*
        网络请求
     */
    private void initData(){
        // The ad is requested again on every refresh.
        loadFeedAd();
        MineInfoWWRequest mineRequest = new MineInfoWWRequest() ;

        // The request object is sent as the JSON body, and its decoded sppid goes in a header.
        String jsonStr = JSON.toJSONString(mineRequest);

        RequestParams params = new RequestParams(SharePreWWManager.getHostApi()+"/personalCenter/info");

        params.addHeader("sppid",mineRequest.decodeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(jsonStr);

        LogUtil.e(TAG , "request " + jsonStr);

        // The success branch posts its view changes through runOnUiThread.
        RequestWWManager.getInstance().post(params, new RequestWWManager.ResponseListener() {

            @Override
            public void onSuccess(String response) {
                // An empty body does nothing; the spinner was already stopped at the end of
                // initData.
                if(!StringToolsUtils.isEmpty(response)){
                    try{
                        Log.e("DOLL",response);
                        final MineInfoWWResponse mineInfoResponse = JSON.parseObject(response,MineInfoWWResponse.class) ;
                        if(mineInfoResponse!=null){
                            // Only ret_code 1 counts as success; any other code leaves the earlier
                            // balances on screen.
                            if(mineInfoResponse.getRet_code()==1){
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // balance fills the current-points field and amount fills
                                        // the accumulated-points field.
                                        tv_coinCount.setText(mineInfoResponse.getBalance());
                                        tv_coinCountDes.setText("当前积分");
                                        tv_moneyCount.setText(mineInfoResponse.getAmount());
                                        tv_moneyCountDes.setText("累计积分") ;
                                        // Rebuilds the rows again, after the rebuild initData
                                        // already did synchronously.
                                        updateData();
                                    }
                                });
                            }
                        }
                        // Runs whether or not ret_code was 1.
                        if(swipeRefreshLayout.isRefreshing()){
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }catch(Exception e){
                        // A parse failure is only logged; the header keeps its earlier values.
                        Log.e(TAG , "MobileCodeCommonResponse解析失败") ;
                    }
                }
            }

            @Override
            public void onError(String msg) {
                Log.e(TAG , "网络请求失败") ;
                if(swipeRefreshLayout.isRefreshing()){
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        // Runs before any response arrives, so the header text and rows appear at once, with
        // whatever balances were shown before.
        updateData();
        // Stops the spinner immediately instead of when the request ends, so the checks in the
        // callbacks usually find it already stopped.
        swipeRefreshLayout.setRefreshing(false);
    }

    /*
        数据更新
     */
    private void updateData(){
        // The device brand stands in as the user name.
        tv_userName.setText(Build.BRAND);
        tv_userCode.setText("让运动更有价值" );
        // isLogin comes from the base fragment; the redeem entry is visible only when it returns
        // true.
        if(isLogin()){
            ll_tx.setVisibility(View.VISIBLE);
        }else{
            ll_tx.setVisibility(View.GONE);
        }

        // Cleared first so repeated calls do not pile up duplicates; four rows follow in fixed
        // order: medal, message, settings, service.
        Linkarr.clear();
        Map<String ,Object> medalItem = new HashMap<>() ;
        medalItem.put("linkname","我的成就");
        medalItem.put("linkpic",R.drawable.ic_medal_ww);
        medalItem.put("linktype","appmedal");
        Linkarr.add(medalItem);

        Map<String ,Object> messageItem = new HashMap<>() ;
        messageItem.put("linkname","我的消息");
        messageItem.put("linkpic",R.drawable.ic_msg_ww);
        messageItem.put("linktype","appmessage");
        Linkarr.add(messageItem);

        Map<String ,Object> settingItem = new HashMap<>() ;
        settingItem.put("linkname","设置");
        settingItem.put("linkpic",R.drawable.ic_setting_ww);
        settingItem.put("linktype","appsetting");
        Linkarr.add(settingItem);

        Map<String ,Object> serviceItem = new HashMap<>() ;
        serviceItem.put("linkname","客服");
        serviceItem.put("linkpic",R.drawable.ic_kefu_ww);
        serviceItem.put("linktype","appcomplaint");
        Linkarr.add(serviceItem);

        // Passes Linkarr itself, the same list the click handler reads positions from.
        mineRecyclerAdapter.setNewData(Linkarr);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads whenever the fragment is shown again after being hidden.
        if(!hidden){
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also follows onCreateView on first display, so initData runs twice when the
        // screen first opens.
        initData();
    }

    @Override
    public void onClick(View v) {
        // The redeem entry opens toMedalShActivity; the avatar and the name both open the profile
        // info screen.
        switch(v.getId()){
            case R.id.ll_tx :
                UiWWManager.getInstance().toMedalShActivity(getActivity());
                break ;
            case R.id.iv_userHeader :
            case R.id.tv_userName :
                UiWWManager.getInstance().toMineInfoActivity(getActivity());
                break ;
        }
    }

    /*
        加载底部Feed广告
     */
    private void loadFeedAd() {
        // isAnalyze comes from the base fragment; when it is true, no ad is requested and the
        // container keeps its current contents.
        if(isAnalyze()){
            return ;
        }

        // The slot uses the native ad location from AdvMAPWWConstans.
        XzAdSlot adSlot = new XzAdSlot.Builder()
                .setAdLocation(AdvMAPWWConstans.getNative())
                .build();
        // The SDK renders into flAdContainer; only failure and close are handled, and both clear
        // the container.
        XzAdSdkManager.get().loadNativeAdx(getActivity(), adSlot, flAdContainer, new NativeAdListener() {
            @Override
            public void onAdCached() {

            }

            @Override
            public void onAdFailed(XzAdError adError) {
                // Throwable is caught so clearing the container cannot crash the screen; any error
                // is only printed.
                try {
                    flAdContainer.removeAllViews();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onAdPresent() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClose(XzAdCallbackModel adCallbackModel) {
                try {
                    flAdContainer.removeAllViews();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }
}
