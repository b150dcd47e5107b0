/*
 * Checks server rules end to end by sending requests through RequestWWManager.post to the server
 * that WWServerRule starts for each test and points the app at. Each request is serialized to JSON
 * and posted with an sppid header. The test then idles the main looper until the callback delivers
 * a body, which it parses into the expected response type. The tests cover signature and token
 * checks, RSA payload checks on rewards, and how walking coins add up.
 */
package com.jalredex.weiwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.hnpf.lib.common.utils.AESUtils;
import com.hnpf.lib.common.utils.RSAUtil;
import com.jalredex.weiwei.manager.RequestWWManager;
import com.jalredex.weiwei.manager.SharePreWWManager;
import com.jalredex.weiwei.model.request.CommonWWRequest;
import com.jalredex.weiwei.model.request.login.LoginMobileWWRequest;
import com.jalredex.weiwei.model.request.login.MobileCodeWWRequest;
import com.jalredex.weiwei.model.request.mine.MineInfoWWRequest;
import com.jalredex.weiwei.model.request.reward.RewardVideoWWRequest;
import com.jalredex.weiwei.model.request.user.EquipmentWWRequest;
import com.jalredex.weiwei.model.request.zou.WalkInfoWWRequest;
import com.jalredex.weiwei.model.request.zou.WalkRewardWWRequest;
import com.jalredex.weiwei.model.response.BaseAbsWWResponse;
import com.jalredex.weiwei.model.response.CommonWWResponse;
import com.jalredex.weiwei.model.response.login.LoginMobileWWResponse;
import com.jalredex.weiwei.model.response.mine.MineInfoWWResponse;
import com.jalredex.weiwei.model.response.reward.RewardWWResponse;
import com.jalredex.weiwei.model.response.user.EquipmentWWResponse;
import com.jalredex.weiwei.model.response.zou.WalkInfoWWResponse;
import com.jalredex.weiwei.model.response.zou.WalkRewardWWResponse;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.http.RequestParams;

/** The stand-in server's rules, through the app's own request path (RequestWWManager.post, as the screens build it). */
@RunWith(RobolectricTestRunner.class)
public class ServerRulesTest {

    @Rule
    public WWServerRule rule = new WWServerRule();

    @Before
    public void registerDevice() {
        // JUnit rules wrap @Before, so this registration already reaches the server of the current
        // test. Storing userPic under SP_URL_USERPIC matters because publicKey decrypts
        // getUrlUserPic into the RSA key.
        EquipmentWWResponse eq = post("/userinfo/equipment", new EquipmentWWRequest(), EquipmentWWResponse.class);
        assertEquals(1, eq.getRet_code());
        SharePreWWManager.setPreferenceString("SP_EQUIPMENTID", eq.getEquipmentid());
        SharePreWWManager.setPreferenceString("SP_URL_USERPIC", eq.getUserPic());
    }

    @Test
    public void wrongSppidOrTokenIsRefused() {
        // With the app's own sppid, personal info succeeds before any login.
        assertEquals(1, post("/personalCenter/info", new MineInfoWWRequest(), MineInfoWWResponse.class).getRet_code());

        MineInfoWWRequest req = new MineInfoWWRequest();
        // The body comes from req, made before the token changed, while the header comes from a
        // separate request made after. The server rejects this pair with its signature error
        // message.
        SharePreWWManager.setPreferenceString("SP_USER_TOKEN", "forged");
        CommonWWResponse bad = post("/personalCenter/info", req, new CommonWWRequest().decodeSppid(), CommonWWResponse.class);
        assertEquals(0, bad.getRet_code());
        assertEquals("签名错误", bad.getMsg_desc());

        // Here the body and sppid come from the same request, so the signature passes and only the
        // forged token is refused, with the login-expired message.
        CommonWWResponse forged = post("/personalCenter/info", new MineInfoWWRequest(), CommonWWResponse.class);
        assertEquals(0, forged.getRet_code());
        assertEquals("登录已失效，请重新登录", forged.getMsg_desc());

        // a token the server gave out at login is accepted
        SharePreWWManager.setPreferenceString("SP_USER_TOKEN", "");
        MobileCodeWWRequest code = new MobileCodeWWRequest();
        code.setMobile("13800000001");
        code.setCodetype(2);
        assertEquals(1, post("/mobile/smscode", code, CommonWWResponse.class).getRet_code());
        LoginMobileWWRequest login = new LoginMobileWWRequest();
        login.setMobile("13800000001");
        // The code is read straight from the server object, not from a phone.
        String sms = rule.server().app().smsCode("13800000001");
        // Builds a code that is sure to differ: one more than the real code, wrapped to six
        // digits, so 123456 becomes 123457 and 999999 becomes 000000.
        login.setSmscode(String.format("%06d", (Integer.parseInt(sms) + 1) % 1000000));
        assertEquals("验证码错误", post("/login/mobile", login, LoginMobileWWResponse.class).getMsg_desc());
        login.setSmscode(sms);
        LoginMobileWWResponse user = post("/login/mobile", login, LoginMobileWWResponse.class);
        assertEquals(1, user.getRet_code());
        // Later requests carry the issued token, and personal info succeeds again.
        SharePreWWManager.setPreferenceString("SP_USER_TOKEN", user.getToken());
        assertEquals(1, post("/personalCenter/info", new MineInfoWWRequest(), MineInfoWWResponse.class).getRet_code());
    }

    @Test
    public void rewardWhoseRsaDataDoesNotMatchIsRefused() throws Exception {
        // The signed data is '#'-joined fields that end in the redkey and the current Unix time in
        // seconds.
        String redkey = walkInfo(0).getRedkey();
        // A key with an extra character is refused as expired, and data that is not RSA output
        // fails verification.
        assertEquals("红包已失效，请刷新", walkReward("red#lefttop#0#" + redkey + "x#" + now()).getMsg_desc());
        assertEquals("数据校验失败", walkReward(null).getMsg_desc());
        // The exact key succeeds once and is then refused, even at another position.
        assertEquals(1, walkReward("red#lefttop#0#" + redkey + "#" + now()).getRet_code());
        assertEquals("红包已失效，请刷新", walkReward("red#rightbottom#0#" + redkey + "#" + now()).getMsg_desc());

        RewardVideoWWRequest task = new RewardVideoWWRequest();
        task.setCtype("ntask");
        task.setTransmit_param("newbie");
        // The payload is optime#ctype#transmit_param, and its middle field must match ctype:
        // task_video against ntask is rejected and ntask is accepted. A repeat of the same claim
        // reports the reward as already taken.
        task.setData(RSAUtil.encode(publicKey(), task.getOptime() + "#task_video#newbie"));
        assertEquals("数据校验失败", post("/task/reward", task, RewardWWResponse.class).getMsg_desc());
        task.setData(RSAUtil.encode(publicKey(), task.getOptime() + "#ntask#newbie"));
        assertEquals(1, post("/task/reward", task, RewardWWResponse.class).getRet_code());
        assertEquals("奖励已领取", post("/task/reward", task, RewardWWResponse.class).getMsg_desc());
    }

    @Test
    public void coinsAddUpAcrossWalkRewardAndPersonalCenter() throws Exception {
        // Each reward answer carries a fresh redkey, and the next claim must use it, so the step
        // claim uses red's key.
        WalkInfoWWResponse info = walkInfo(2500);
        assertEquals(1, info.getIsWalkStep());
        WalkRewardWWResponse red = walkReward("red#lefttop#2500#" + info.getRedkey() + "#" + now());
        WalkRewardWWResponse step = walkReward("step#step#2500#" + red.getRedkey() + "#" + now());
        // The step reward at 2500 steps pays 20. A second step claim at the same 2500 is refused
        // with the under-1000-steps message.
        assertEquals(20, step.getProfit());
        assertEquals("步数不足1000步，继续努力", walkReward("step#step#2500#" + step.getRedkey() + "#" + now()).getMsg_desc());

        MineInfoWWResponse mine = post("/personalCenter/info", new MineInfoWWRequest(), MineInfoWWResponse.class);
        // Balance must equal the red packet's profit plus the 20 from steps, compared as a string,
        // and amount must equal balance.
        assertEquals(String.valueOf(red.getProfit() + 20), mine.getBalance());
        assertEquals(mine.getBalance(), mine.getAmount());
    }

    private WalkInfoWWResponse walkInfo(long steps) {
        WalkInfoWWRequest request = new WalkInfoWWRequest();
        request.setWork(steps);
        WalkInfoWWResponse info = post("/walk/walkInfo", request, WalkInfoWWResponse.class);
        assertEquals(1, info.getRet_code());
        return info;
    }

    /** as FragmentWWHome.requestRewardRandom builds it, with the key of JsWWUtils/RewardVideoWWUtils */
    private WalkRewardWWResponse walkReward(String signData) throws Exception {
        WalkRewardWWRequest request = new WalkRewardWWRequest();
        // A null input swaps in a fixed string that is not RSA output, to provoke the verification
        // failure; any other input is RSA-encrypted with the derived public key.
        request.setData(signData == null ? "bm90IHJzYQ==" : RSAUtil.encode(publicKey(), signData));
        // The plain fields stay empty or zero, so the values under test travel only inside the
        // encrypted data.
        request.setType("");
        request.setPosition("");
        request.setWork(0);
        request.setRedkey("");
        request.setxOrientation(WWApplication.orientation.getX());
        request.setyOrientation(WWApplication.orientation.getY());
        request.setzOrientation(WWApplication.orientation.getZ());
        // getX, getY and getZ return strings, so this is concatenation: readings 1.5, 2.0 and -3.0
        // give "1.52.0-3.0".
        request.setXyzOrientation(WWApplication.orientation.getX() + WWApplication.orientation.getY() + WWApplication.orientation.getZ());
        return post("/walk/walkReward", request, WalkRewardWWResponse.class);
    }

    private static String publicKey() {
        // AES-decrypts the stored userPic value to get the RSA public key that walkReward and the
        // task reward encrypt with.
        return AESUtils.decodeData(SharePreWWManager.getUrlUserPic(), "YOUR_AES_KEY");
    }

    private static long now() {
        // Unix time in seconds, the unit the signed payloads carry.
        return System.currentTimeMillis() / 1000;
    }

    private static <T extends BaseAbsWWResponse> T post(String path, CommonWWRequest request, Class<T> type) {
        // Uses the request's own sppid; the four-argument form lets a test send a mismatched one.
        return post(path, request, request.decodeSppid(), type);
    }

    private static <T extends BaseAbsWWResponse> T post(String path, CommonWWRequest request, String sppid, Class<T> type) {
        RequestParams params = new RequestParams(SharePreWWManager.getHostApi() + path);
        params.addHeader("sppid", sppid);
        params.setBodyContentType("application/json");
        params.setBodyContent(JSON.toJSONString(request));
        AtomicReference<String> result = new AtomicReference<>();
        RequestWWManager.getInstance().post(params, new RequestWWManager.ResponseListener() {
            @Override
            public void onSuccess(String body) {
                result.set(body);
            }

            @Override
            public void onError(String msg) {
                // Errors become a body with only msg_desc set, so a failed call shows up in the
                // parsed message instead of an exception.
                result.set("{\"msg_desc\":\"network error\"}");
            }
        });
        // The response reaches the main looper, so the looper is idled until a body arrives; after
        // the default 10 seconds the assertion fails instead of hanging.
        assertTrue(WWServerRule.idleUntil(() -> result.get() != null));
        return JSON.parseObject(result.get(), type);
    }
}
