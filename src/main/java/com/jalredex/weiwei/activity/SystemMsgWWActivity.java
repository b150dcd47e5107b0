/*
 * Shows the user's message list and loads it page by page from /userMessage/list. onCreate binds
 * the views and requests the first page, and a scroll listener asks for the next page when
 * scrolling stops with the last item visible and no request pending. The listener and initData
 * share isLoading and pageNum: isLoading is set before each request and cleared in both callbacks,
 * and pageNum advances only after a non-empty page has been appended to the adapter.
 */
package com.jalredex.weiwei.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.hnpf.lib.common.utils.LogUtil;
import com.hnpf.lib.common.utils.StringToolsUtils;
import com.jalredex.weiwei.R;
import com.jalredex.weiwei.adapter.SysMsgRecyclerWWAdapter;
import com.jalredex.weiwei.base.BaseWWActivity;
import com.jalredex.weiwei.manager.RequestWWManager;
import com.jalredex.weiwei.manager.SharePreWWManager;
import com.jalredex.weiwei.manager.UiWWManager;
import com.jalredex.weiwei.model.request.mine.SysMsgWWRequest;
import com.jalredex.weiwei.model.response.mine.SysMsgWWResponse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 类描述：系统消息列表
 */
public class SystemMsgWWActivity extends BaseWWActivity {

    private LinearLayout ll_bar_back;
    private TextView tv_bar_title;
    private RecyclerView recyclerView;
    /**
     * Next page to request, starting at 1; it advances only when a page returns at least one
     * message.
     */
    private int pageNum = 1;
    private boolean isLoading = false;//是否有未返回的分页请求
    private SysMsgRecyclerWWAdapter mAdapter;
    /**
     * Holds every message received so far, in arrival order, alongside the adapter's own data.
     */
    private List<SysMsgWWResponse.MessagearrBean> messagearr = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg_ww);
        initView();
        initData();
    }

    private void initView() {
        ll_bar_back = findViewById(R.id.ll_bar_back);
        ll_bar_back.setOnClickListener(this);
        tv_bar_title = findViewById(R.id.tv_bar_title);
        tv_bar_title.setText("我的消息");
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; each page is appended through addData as it arrives.
        mAdapter = new SysMsgRecyclerWWAdapter(R.layout.item_sys_msg_ww, null);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totleCount = recyclerView.getAdapter().getItemCount();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                int childCount = recyclerView.getChildCount();
                // Example: with 20 items loaded, totleCount is 20 and a fetch fires only once
                // scrolling settles with position 19 visible; childCount > 0 keeps an empty list
                // from triggering it, and isLoading blocks a second request while one is
                // outstanding.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition == totleCount - 1 && childCount > 0 && !isLoading) {
                    Log.e(TAG, "onScrollStateChanged: =================加载更多" + pageNum);
                    initData();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bar_back:
                finish();
                break;
        }
    }

    private void initData() {
        SysMsgWWRequest request = new SysMsgWWRequest();
        request.setPage(pageNum);
        // Set before the request is built so that a scroll ending during the network call cannot
        // start a second request for the same page.
        isLoading = true;
        String params = JSON.toJSONString(request);
        RequestParams requestParams = new RequestParams(SharePreWWManager.getHostApi() + "/userMessage/list");
        requestParams.addHeader("sppid", request.decodeSppid());
        requestParams.setBodyContentType("application/json");
        requestParams.setBodyContent(params);
        LogUtil.e(TAG, "request " + params);
        RequestWWManager.getInstance().post(requestParams, new RequestWWManager.ResponseListener() {
            @Override
            public void onSuccess(String response) {
                isLoading = false;
                if (!StringToolsUtils.isEmpty(response)) {
                    try {
                        SysMsgWWResponse data = JSON.parseObject(response, SysMsgWWResponse.class);
                        if (data != null && data.getRet_code() == 1) {
                            // A missing or empty message array leaves pageNum unchanged, so
                            // reaching the end again requests the same page.
                            if (data.getMessagearr() != null && data.getMessagearr().size() > 0) {
                                messagearr.addAll(data.getMessagearr());
                                mAdapter.addData(data.getMessagearr());
                                pageNum++;
                            }
                        } else if (!TextUtils.isEmpty(data.getMsg_desc())) {
                            UiWWManager.showShortToast(data.getMsg_desc());
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "MobileCodeCommonResponse解析失败");
                    }
                } else {
                    Log.e(TAG, "网络请求失败");
                }
            }

            @Override
            public void onError(String msg) {
                // Cleared on error as well; otherwise the scroll listener would never load another
                // page.
                isLoading = false;
                Log.e(TAG, "网络请求失败");
            }
        });
    }
}
