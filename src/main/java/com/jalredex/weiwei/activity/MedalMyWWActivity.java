/*
 * Shows the user's medals in a three-column grid, loaded by posting a JSON request to
 * /medal/myMedalList on the host from preferences. Pull-to-refresh runs the same load again. A
 * non-empty result fills the adapter and shows the bottom layout; an empty or missing list shows
 * the placeholder instead. The refresh spinner is stopped once the response or error has been
 * handled.
 */
package com.jalredex.weiwei.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.hnpf.lib.common.utils.LogUtil;
import com.hnpf.lib.common.utils.StringToolsUtils;
import com.jalredex.weiwei.R;
import com.jalredex.weiwei.adapter.MedalMyWWAdapter;
import com.jalredex.weiwei.base.BaseWWActivity;
import com.jalredex.weiwei.manager.RequestWWManager;
import com.jalredex.weiwei.manager.SharePreWWManager;
import com.jalredex.weiwei.model.request.mine.MedalWWRequest;
import com.jalredex.weiwei.model.response.mine.MedalMyWWResponse;
import com.jalredex.weiwei.model.response.mine.MedalWWResponse;

import org.xutils.http.RequestParams;

/*
------------勋章页面--------
 */
public class MedalMyWWActivity extends BaseWWActivity {

    private RecyclerView recyclerView;

    private ImageView iv_placeHolder;

    private ImageView iv_back;

    private String[] permissions = { android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private MedalMyWWAdapter mRecyclerAdapter;

    private SwipeRefreshLayout swipeRefreshLayout;

    private RelativeLayout rl_bottomLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medal_my_ww);
        initView();
        initData();
    }

    /**
     * The adapter starts with no data; it is filled only by setNewData after a successful
     * response.
     */
    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull sends a new request through initData.
                initData();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        iv_placeHolder = findViewById(R.id.iv_placeHolder);
        rl_bottomLayout = findViewById(R.id.rl_bottomLayout);

        // Medals are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerAdapter = new MedalMyWWAdapter(R.layout.item_medal_ww, null, this);
        recyclerView.setAdapter(mRecyclerAdapter);


    }


    /**
     * 初始化数据
     */
    private void initData() {

        MedalWWRequest medalRequest = new MedalWWRequest();
        String body = JSON.toJSONString(medalRequest);

        RequestParams params = new RequestParams(SharePreWWManager.getHostApi()+ "/medal/myMedalList");
        // The sppid header comes from the request object, and its serialized JSON is the body.
        params.addHeader("sppid", medalRequest.decodeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(body);
        LogUtil.e(TAG, "request " + body);
        RequestWWManager.getInstance().post(params, new RequestWWManager.ResponseListener() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e(TAG, "response " + result);
                if (!StringToolsUtils.isEmpty(result)) {
                    try {
                        MedalMyWWResponse medalResponse = JSON.parseObject(result, MedalMyWWResponse.class);
                        if (null != medalResponse && medalResponse.getRet_code() == 1) {
                            //勋章响应
                            if (null != medalResponse.getData() && medalResponse.getData().size() > 0) {
                                iv_placeHolder.setVisibility(View.GONE);
                                rl_bottomLayout.setVisibility(View.VISIBLE);
                                mRecyclerAdapter.setNewData(medalResponse.getData());
                            } else {
                                iv_placeHolder.setVisibility(View.VISIBLE);
                                rl_bottomLayout.setVisibility(View.GONE);
                            }

                        } else {
                            //勋章查询返回失败
                            Log.e(TAG,"我的勋章onSuccess: "+medalResponse.getRet_code()+medalResponse.getMsg_desc());
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "MedalResponse解析失败");
                    }
                } else {
                    //勋章列表请求失败
                    Log.e(TAG, "网络请求失败");
                }
                // Reached after every onSuccess outcome, including an empty result or a parse
                // error, so the spinner never stays on.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(String ex) {
                // A network failure also stops the spinner; the view stays as it was.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                Log.e(TAG, "网络请求失败");
            }
        });

    }
    @Override
    public void onClick(View v) {
        // The base class handles the click first, then iv_back closes this screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }
    }



    /**
     * Callback type that receives a single medal entry of type
     * MedalWWResponse.MedalListBean.ListBean.
     */
    public interface GetMedalCallBack {
        void callBack(MedalWWResponse.MedalListBean.ListBean listBean);
    }

}
