package com.zenreren.adsdk.slot;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.adsdk.R;
import com.zenreren.adsdk.adapter.BaseQuickAdapter;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.model.AdSettingModel;
import com.zenreren.adsdk.net.AdHttpRequest;
import com.zenreren.adsdk.net.callback.XzHttpCallback;
import com.zenreren.adsdk.net.processor.impl.XzHttpProcessor;
import com.zenreren.adsdk.net.response.AdSourceBean;
import com.zenreren.adsdk.net.response.AdSourceResponse;
import com.zenreren.adsdk.out.Eason;
import com.zenreren.adsdk.utils.CommonUtils;
import com.zenreren.adsdk.utils.Constants;
import com.zenreren.adsdk.utils.GsonUtils;
import com.zenreren.adsdk.utils.JkLogUtils;
import com.zenreren.adsdk.utils.RomUtil;
import com.zenreren.adsdk.utils.crypt.XzCryptAES;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

public class TestDetailActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private TestDetailAdapter detailAdapter;
    private TextView tv_test_action;
    private String adCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        adCode = getIntent().getStringExtra("adCode");
        JkLogUtils.e(adCode);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        tv_test_action = findViewById(R.id.tv_test_action);
        tv_test_action.setVisibility(View.VISIBLE);
        tv_test_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (adCode) {
                    case Constants.OUT_UNLOCK_SPLASH_RIGHTNOW:
                        BigA.empty(TestDetailActivity.this,Constants.OUT_UNLOCK_SPLASH_RIGHTNOW,null);
                        break;
                    case Constants.OUT_UNLOCK_SPLASH:
                        BigA.empty(TestDetailActivity.this,Constants.OUT_UNLOCK_SPLASH,null);
                        break;
                    case Constants.OUT_TIMING_VIDEO:
                        BigA.bbc(TestDetailActivity.this);
                        break;
                    case Constants.OUT_TIMING_INTERACTION:
                        BigA.bbc(TestDetailActivity.this,Constants.OUT_TIMING_INTERACTION);
                        break;
                    case Constants.OUT_TIMING_NATIVE:
                        BigA.animation(TestDetailActivity.this);
                        break;
                    case Constants.OUT_WIFI_NATIVE_MIX:
                        BigA.empty(TestDetailActivity.this,"g",null);
                        break;
                    case Constants.OUT_LOCKSCREEN_BD_CONTENT_SELF_SELF_NATIVE_MIX:
                        try {
                            ParamsBuilder
                                    .builder()
                                    .setMth("377664e78b830b493b9d1bf80170fb4c")
                                    .setParameterTypes(Context.class, Class.class, boolean.class)
                                    .setArgs(
                                            TestDetailActivity.this,
                                            Class.forName(Eason.class.getCanonicalName()),
                                            RomUtil.isXiaomi())
                                    .a();
                        } catch (Throwable throwable) {

                        }
                        break;
                    case Constants.OUT_LOCKSCREEN_BD_CONTENT_SELF:
                        try {
                            ParamsBuilder
                                    .builder()
                                    .setMth("377664e78b830b493b9d1bf80170fb4c")
                                    .setParameterTypes(Context.class, Class.class, boolean.class)
                                    .setArgs(
                                            TestDetailActivity.this,
                                            Class.forName(Eason.class.getCanonicalName()),
                                            RomUtil.isXiaomi())
                                    .a();
                        } catch (Throwable throwable) {

                        }
                        break;
                    case Constants.OUT_APP_NATIVE_MIX:
                        BigA.empty(TestDetailActivity.this,"b","packageName");
                        break;
                    case Constants.OUT_CHARGING_NATIVE_MIX:
                        BigA.empty(TestDetailActivity.this,"e","packageName");
                        break;
                }
            }
        });

        AdSettingModel adSettingModel = new AdSettingModel();
        adSettingModel.setAdLocationCode(adCode);
        adSettingModel.setPreloadAd(false);
        adSettingModel.setInitUnionAppIdMap(new HashMap<>());
        adSettingModel.setCommonInfo(XzAdSdkManager.get().getReqCommonInfo());

        String json = GsonUtils.get().toJson(adSettingModel);
        JkLogUtils.d("getAdSourceV1:body[ " + json + " ]");
        WeakHashMap<String, String> bodyMap = new WeakHashMap<>();
        AdHttpRequest request = new AdHttpRequest(XzCryptAES.encodeData(json, "YOUR_AES_KEY"));

        bodyMap.put("", GsonUtils.get().toJson(request));

        WeakHashMap<String, String> headers = new WeakHashMap<>();
        headers.put(Constants.C_APPCODE, XzAdSdkManager.get().getAppCode());

        XzHttpProcessor.get().post(XzAdSdkManager.get().getHostUrl() + "acs/app/" + XzAdSdkManager.get().getAppCode() + "/getAdSource", headers, bodyMap, new XzHttpCallback<AdSourceResponse>() {
            @Override
            public void onReqSuc(AdSourceResponse response) {
                if (response != null) {
                    if (response.getResCode() == 0) {
                        //解密
                        String decodeData = XzCryptAES.decodeData(response.getData(), "YOUR_AES_KEY");
                        JkLogUtils.d("getAdSourceV1:解密AdSource之后[" + decodeData + "]" + json);
                        if (CommonUtils.isEmpty(decodeData)) {
                            Toast.makeText(TestDetailActivity.this,"AdSource返回为空",Toast.LENGTH_LONG).show();
                        } else {
                            final AdSourceBean sourceBean = GsonUtils.get().fromJson(decodeData, AdSourceBean.class);
                            if (sourceBean == null) {
                                Toast.makeText(TestDetailActivity.this,"后台接口请求成功:[解密数据转json异常]",Toast.LENGTH_LONG).show();
                            } else {
                                if (sourceBean.getSourceInfoList() == null || sourceBean.getSourceInfoList().size() <= 0) {
                                    Toast.makeText(TestDetailActivity.this,"后台接口请求成功:[但是广告源数组为空getSourceInfoList=null]",Toast.LENGTH_LONG).show();
                                } else {
                                    detailAdapter.setNewData(sourceBean.getSourceInfoList());
                                }
                            }
                        }
                    } else {
                        Toast.makeText(TestDetailActivity.this,"后台接口请求失败:[code="+ response.getResCode() +",msg="+ response.getMsg()+"]",Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(TestDetailActivity.this,"后台接口请求失败: [解析广告数据失败resp=null]",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onReqFail(String errMsg) {
                JkLogUtils.d("onReqFail [" + errMsg + "]");
                Toast.makeText(TestDetailActivity.this,"后台接口请求失败: ["+errMsg+"]",Toast.LENGTH_LONG).show();
            }
        });

        List<AdSourceBean.SourceInfoListBean> sourceInfoListBeans=new ArrayList<>();
        detailAdapter = new TestDetailAdapter(R.layout.xz_native_ht_view,sourceInfoListBeans);
        recyclerView.setAdapter(detailAdapter);
        detailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AdSourceBean.SourceInfoListBean item = (AdSourceBean.SourceInfoListBean) adapter.getItem(position);
                Toast.makeText(TestDetailActivity.this,item.getCodeId(),Toast.LENGTH_SHORT).show();
            }
        });

    }
}
