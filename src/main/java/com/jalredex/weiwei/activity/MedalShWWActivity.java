/*
 * Shows a list of medals loaded from the server and lets the user exchange one of them. onCreate
 * sets up the views first, because initData's callbacks write into the header views and the
 * adapter. The adapter hands back a chosen item through GetMedalShCallBack. That item is stored in
 * callbackListBean, and exchangeMedal then builds its request from it. After a successful exchange
 * the list is loaded again, and a toast confirms the exchange. Pulling to refresh and a sticky
 * RefreshMedalShListWWEvent also reload the list.
 */
package com.jalredex.weiwei.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.hnpf.lib.common.utils.LogUtil;
import com.hnpf.lib.common.utils.StringToolsUtils;
import com.jalredex.weiwei.R;
import com.jalredex.weiwei.adapter.MedalShWWAdapter;
import com.jalredex.weiwei.base.BaseWWActivity;
import com.jalredex.weiwei.manager.RequestWWManager;
import com.jalredex.weiwei.manager.SharePreWWManager;
import com.jalredex.weiwei.manager.UiWWManager;
import com.jalredex.weiwei.model.event.RefreshMedalShListWWEvent;
import com.jalredex.weiwei.model.request.mine.MedalExchangeWWRequest;
import com.jalredex.weiwei.model.request.mine.MedalShWWRequest;
import com.jalredex.weiwei.model.response.mine.MedalShWWResponse;
import com.jalredex.weiwei.model.response.reward.RewardWWResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

public class MedalShWWActivity extends BaseWWActivity implements View.OnClickListener {

    private ImageView iv_back;
    private RecyclerView recyclerView;
    private TextView tv_mymedal, tv_moreThan, tv_medalCountGot, tv_medalCountCanGet;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MedalShWWAdapter mRecyclerAdapter;
    /**
     * Holds the last item the adapter reported and stays null until one is. exchangeMedal reads
     * its id, type and name, so this must be set before that method runs.
     */
    private MedalShWWResponse.MedalListBean.ListBean callbackListBean;
    /**
     * The header is inflated once and added above the list rows. Its four child views are found on
     * headerView itself, not with the activity's findViewById.
     */
    private View headerView;
    private ImageView iv_medal_fz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medal_sh_ww);
        initView();
        initData();
    }

    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        tv_mymedal = findViewById(R.id.tv_mymedal);
        tv_mymedal.setOnClickListener(this);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // A pull only starts initData. The spinner is turned off later, inside initData's success
        // or error callback.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data and gets filled by setNewData in initData. The
        // callback stores the item before calling exchangeMedal, because exchangeMedal reads
        // callbackListBean.
        mRecyclerAdapter = new MedalShWWAdapter(R.layout.item_medal_sh_type_ww, null, this, new GetMedalShCallBack() {
            @Override
            public void callBack(MedalShWWResponse.MedalListBean.ListBean listBean) {
                callbackListBean = listBean;
                exchangeMedal();
            }
        });
        recyclerView.setAdapter(mRecyclerAdapter);

        // The header is inflated with a null parent and attachToRoot false, so addHeaderView below
        // is what places it in the list.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_medal_sh_header_ww, null, false);
        tv_moreThan = headerView.findViewById(R.id.tv_moreThan);
        tv_medalCountCanGet = headerView.findViewById(R.id.tv_medalCountCanGet);
        tv_medalCountGot = headerView.findViewById(R.id.tv_medalCountGot);
        iv_medal_fz = headerView.findViewById(R.id.iv_medal_fz);
        mRecyclerAdapter.addHeaderView(headerView);

    }


    /**
     * Implemented anonymously in initView and passed to the adapter, so the adapter can report a
     * chosen item back to this activity.
     */
    public interface GetMedalShCallBack {
        void callBack(MedalShWWResponse.MedalListBean.ListBean listBean);
    }

    private void initData() {

        MedalShWWRequest request = new MedalShWWRequest();
        // Only work is set, to 0, before the request object is serialized into the JSON body.
        request.setWork(0);


        String json = JSON.toJSONString(request);
        // The URL is built from getHostApi on every call, not cached in this activity.
        RequestParams params = new RequestParams(SharePreWWManager.getHostApi() + "/medal/aMedalList");
        params.addHeader("sppid", request.decodeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(json);
        LogUtil.e(TAG, "request " + json);

        RequestWWManager.getInstance().post(params, new RequestWWManager.ResponseListener() {
            @Override
            public void onSuccess(String response) {

                // An empty response, a parse exception and a ret_code other than 1 all only log.
                // In those cases the header and list keep whatever they showed before.
                if (!StringToolsUtils.isEmpty(response)) {
                    try {
                        MedalShWWResponse medalResponse = JSON.parseObject(response, MedalShWWResponse.class);
                        // ret_code 1 is the only value treated as success.
                        if (medalResponse != null && medalResponse.getRet_code() == 1) {
                            tv_moreThan.setText(medalResponse.getBetterThanPercent());
                            tv_medalCountGot.setText(medalResponse.getMedalGotCount());
                            tv_medalCountCanGet.setText(medalResponse.getNeedToReceive());

                            Glide.with(MedalShWWActivity.this).load(medalResponse.getToppic()).into(iv_medal_fz);
                            // setNewData replaces the whole list rather than appending, so
                            // repeated refreshes do not duplicate rows.
                            mRecyclerAdapter.setNewData(medalResponse.getMedalList());

                        } else {
                            Log.e(TAG, "勋章onSuccess: " + medalResponse.getRet_code() + medalResponse.getMsg_desc());
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "MedalResponse解析失败");
                    }
                } else {
                    Log.e(TAG, "网络请求失败");
                }
                // The spinner is stopped on every onSuccess path, whether parsing worked or not.
                // The isRefreshing check skips the call when the load came from onCreate or an
                // event instead of a pull.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(String msg) {
                // Stopping the spinner on error too means a failed pull does not leave it
                // spinning.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                Log.e(TAG, "网络请求失败");
            }
        });
    }

    /**
     * 兑换勋章
     */
    private void exchangeMedal() {
        // Posts the id, type and name of callbackListBean to the exchange endpoint. On ret_code 1
        // it reloads the medal list, so the exchanged item's state updates, and shows a toast.
        Log.d("info", "exchangeMedal: 兑换勋章奖励===================");
        MedalExchangeWWRequest request = new MedalExchangeWWRequest();
        request.setId(callbackListBean.getId());
        request.setMedaltype(callbackListBean.getMedaltype());
        request.setMedalname(callbackListBean.getMedalname());


        String json = JSON.toJSONString(request);
        RequestParams params = new RequestParams(SharePreWWManager.getHostApi() + "/medal/aExchangeMedal");
        params.addHeader("sppid", request.decodeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(json);
        LogUtil.e(TAG, "request " + json);

        RequestWWManager.getInstance().post(params, new RequestWWManager.ResponseListener() {
            @Override
            public void onSuccess(String response) {

                if (!StringToolsUtils.isEmpty(response)) {
                    try {

                        RewardWWResponse rewardWWResponse = JSON.parseObject(response, RewardWWResponse.class);
                        if (rewardWWResponse != null && rewardWWResponse.getRet_code() == 1) {
                            // The reload starts before the toast. The toast is shown only while
                            // the activity is not finishing.
                            initData();
                            if (!isFinishing()) {
                                UiWWManager.showShortToast("兑换成功");
                            }
                        } else {
                            Log.e(TAG, "勋章onSuccess: " + rewardWWResponse.getRet_code() + rewardWWResponse.getMsg_desc());
                            // On a non-1 code, the server's msg_desc is shown to the user, not
                            // just logged.
                            UiWWManager.showShortToast(rewardWWResponse.getMsg_desc());
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "MedalResponse解析失败");
                    }
                } else {
                    Log.e(TAG, "网络请求失败");
                }
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(String msg) {
                Log.e("兑换勋章", "onError: ==========================" + msg);
            }
        });
    }

    @Override
    public void onClick(View v) {

        // The base class handles the click first, then this switch acts on the back and my-medal
        // ids. Other ids fall to default and do nothing here.
        super.onClick(v);

        switch (v.getId()) {

            // 返回
            case R.id.iv_back:
                // 关闭activity
                finish();
                break;
            // 我的勋章
            case R.id.tv_mymedal:
                // Opens the user's own medal screen through UiWWManager.
                UiWWManager.getInstance().toMedalMyActivity(this);

                break;
            default:
                break;
        }
    }


    /**
     * Because the subscription is sticky, an event posted before this activity subscribed still
     * triggers a reload. Removing it afterwards stops EventBus from delivering it again to later
     * subscribers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshMedalShListEvent(RefreshMedalShListWWEvent event) {
        initData();
        EventBus.getDefault().removeStickyEvent(event);
    }


}
