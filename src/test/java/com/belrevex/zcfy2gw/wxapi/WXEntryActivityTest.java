/*
 * Sends WeChat answers and requests to both entry activities, the app package's and the one in
 * net.sourceforge.gallarel, and expects each to be finishing after one message. Login answers are
 * traced through a wrapping LoginCallback and through the game's events. Share answers go through
 * ShareUtils' static callback, which the @After step clears so it cannot reach later tests.
 */
package com.belrevex.zcfy2gw.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.belrevex.open.fastaccess.channel.UserLoginResponse;
import com.belrevex.open.fastaccess.channel.callback.LoginCallback;
import com.belrevex.sdk.account.HLAccountSDK;
import com.belrevex.sdk.share.ShareCallback;
import com.belrevex.sdk.share.ShareUtils;
import com.belrevex.zcfy2gw.Game;
import com.ralrevia.hoolaisdk.BelrevexPlugin;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Both entry activities, as WeChat starts them after MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private static final List<Class<? extends Activity>> ENTRIES = Arrays.asList(
            WXEntryActivity.class, net.sourceforge.gallarel.wxapi.WXEntryActivity.class);

    /**
     * Shared across loop rounds, so each test clears it after every entry class.
     */
    private final List<String> answers = new ArrayList<String>();

    @After
    public void resetShare() {
        ShareUtils.mShareCallback = null;
    }

    private static Activity deliver(Class<? extends Activity> entry, BaseResp resp) {
        Bundle message = new Bundle();
        resp.toBundle(message);
        return Game.fromWeChat(entry, message);
    }

    private static SendAuth.Resp auth(int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        // The code embeds errCode, so only the ERR_OK answer (errCode 0) yields code0 and the
        // token token-code0 checked below.
        resp.code = "code" + errCode;
        return resp;
    }

    @Test
    public void loginAnswers() {
        for (Class<? extends Activity> entry : ENTRIES) {
            // A fresh Game for each entry class signs out what the previous round left and starts
            // recording events anew.
            Game game = new Game();
            game.call("SDK_Login");
            // Records the texts on their way to the plugin's callback.
            HLAccountSDK.instance.loginCallback = new LoginCallback() {
                @Override
                public void onLogout(Object... args) {
                    BelrevexPlugin.loginCallback.onLogout(args);
                }

                @Override
                public void onLoginSuccess(UserLoginResponse loginResponse) {
                    answers.add("success " + loginResponse.getAccessToken());
                    BelrevexPlugin.loginCallback.onLoginSuccess(loginResponse);
                }

                @Override
                public void onLoginFailed(String msg) {
                    answers.add(msg);
                    BelrevexPlugin.loginCallback.onLoginFailed(msg);
                }
            };
            for (int code : new int[] {ErrCode.ERR_AUTH_DENIED, ErrCode.ERR_UNSUPPORT, ErrCode.ERR_USER_CANCEL,
                    ErrCode.ERR_COMM, ErrCode.ERR_OK}) {
                // Five answers, four failures and then ERR_OK, are delivered one after another,
                // and each must leave its entry activity finishing.
                assertTrue(deliver(entry, auth(code)).isFinishing());
            }
            game.tick();
            // In delivery order: ERR_AUTH_DENIED gives 用户拒绝授权, ERR_UNSUPPORT gives 登录错误,
            // ERR_USER_CANCEL gives 用户取消, ERR_COMM gives 其他登录错误, and ERR_OK gives success with
            // token-code0.
            assertEquals(Arrays.asList("用户拒绝授权", "登录错误", "用户取消", "其他登录错误", "success token-code0"), answers);
            // Dist_BelrevexSDK_Close comes from SDK_Login itself; each of the four failures then
            // adds Dist_LoginFailed, and ERR_OK adds the success event.
            assertEquals(Arrays.asList("Dist_BelrevexSDK_Close", "Dist_LoginFailed", "Dist_LoginFailed",
                    "Dist_LoginFailed", "Dist_LoginFailed", "Dist_LoginSuccess_Belrevex"), game.events);
            answers.clear();
        }
    }

    @Test
    public void shareAnswersAndRequests() {
        for (Class<? extends Activity> entry : ENTRIES) {
            // Built only for its cleanup, since share answers raise no checked events.
            new Game();
            ShareUtils.mShareCallback = new ShareCallback() {
                @Override
                public void onSuccess(String msg) {
                    answers.add("success " + msg);
                }

                @Override
                public void onFail(String msg) {
                    answers.add("fail " + msg);
                }

                @Override
                public void onCancel() {
                    answers.add("cancel");
                }
            };
            for (int code : new int[] {ErrCode.ERR_OK, ErrCode.ERR_AUTH_DENIED, ErrCode.ERR_UNSUPPORT,
                    ErrCode.ERR_USER_CANCEL, ErrCode.ERR_SENT_FAILED}) {
                SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
                resp.errCode = code;
                assertTrue(deliver(entry, resp).isFinishing());
            }
            // Lines up with the codes by index: ERR_OK calls onSuccess, ERR_USER_CANCEL calls
            // onCancel, and the other three call onFail, each with its own message.
            assertEquals(Arrays.asList("success 发送成功", "fail 发送被拒绝", "fail 不支持错误", "cancel", "fail 发送返回"),
                    answers);
            answers.clear();

            // A request rather than a response: the entry activity must finish on this message
            // too.
            ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
            req.message = new WXMediaMessage();
            Bundle message = new Bundle();
            req.toBundle(message);
            assertTrue(Game.fromWeChat(entry, message).isFinishing());
        }
    }
}
