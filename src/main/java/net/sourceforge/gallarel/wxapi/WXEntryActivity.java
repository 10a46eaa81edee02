/*
 * Handles WeChat Open SDK callbacks for this package, sending auth results to the SDK's login flow
 * and send-message results to the share callback, with the same logic as the belrevex-package
 * entry activity. A single IWXAPI, built in onCreate from the app id in
 * HLAccountSDK.instance.channelInfo, parses both the launch intent and any later intent from
 * onNewIntent and dispatches to onReq or onResp. A successful auth forwards the WeChat code to
 * WxLoginFragment; failed auths go to loginCallback.onLoginFailed, and share results go to
 * ShareUtils.mShareCallback. Each handled callback finishes the activity.
 */
package net.sourceforge.gallarel.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belrevex.open.fastaccess.channel.util.LogUtil;
import com.belrevex.sdk.account.HLAccountSDK;
import com.belrevex.sdk.fragment.WxLoginFragment;
import com.belrevex.sdk.share.ShareUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {


    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If HLAccountSDK.instance or its channelInfo is null, this line throws before the try
        // block is reached.
        String appId = HLAccountSDK.instance.channelInfo.getWx_appId();//这里是appid
        api = WXAPIFactory.createWXAPI(this, appId, false);
        try {
            Intent intent = getIntent();
            // A failure here is only printed, and nothing calls finish() on that path.
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() current for a reused instance;
        // handleIntent here runs without a try/catch.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        // All request types end the same way: they are logged, then the activity closes.
        LogUtil.d("fastaccess","Wxapi onReq type:" + req.getType());
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                break;
            default:
                break;
        }
        finish();
    }

    /* 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法 */
    @Override
    public void onResp(BaseResp resp) {
        // result starts as an empty string but is only read after one of the failure cases assigns
        // it.
        String result = "";
        LogUtil.d("onResp:","resp:" + resp.errCode + ",type:" + resp.getType() + ",trans:" + resp.transaction);
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {

            switch (resp.errCode) {
                // The three named failure codes and the default each send a message to
                // onLoginFailed and then reach the final finish().
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = "用户拒绝授权";
                    HLAccountSDK.instance.loginCallback.onLoginFailed(result);
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    result = "登录错误";
                    HLAccountSDK.instance.loginCallback.onLoginFailed(result);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = "用户取消";
                    HLAccountSDK.instance.loginCallback.onLoginFailed(result);
                    break;
                // On success the response is cast to SendAuth.Resp to read its code. Returning
                // here skips the share block and the closing finish(), which has already run.
                case BaseResp.ErrCode.ERR_OK:

                    if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                        SendAuth.Resp r = (SendAuth.Resp) resp;
                        String code = r.code;

                        WxLoginFragment.getInstance().wxLogin(code);
                        finish();
                    }
                    return;
                default:
                    result = "其他登录错误";
                    HLAccountSDK.instance.loginCallback.onLoginFailed(result);
                    break;
            }
        }

        // A share response of ERR_USER_CANCEL calls onCancel, ERR_OK calls onSuccess, and any
        // other code calls onFail. getInstance() is invoked before each access to the static
        // mShareCallback.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {

            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ShareUtils.getInstance();
                    ShareUtils.mShareCallback.onFail("发送被拒绝");
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    ShareUtils.getInstance();
                    ShareUtils.mShareCallback.onFail("不支持错误");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ShareUtils.getInstance();
                    ShareUtils.mShareCallback.onCancel();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    ShareUtils.getInstance();
                    ShareUtils.mShareCallback.onSuccess("发送成功");
                    break;
                default:
                    ShareUtils.getInstance();
                    ShareUtils.mShareCallback.onFail("发送返回");
                    break;
            }

        }


        // Closes the activity after failed auths, every share result, and response types that
        // neither block handles.
        finish();
    }
}
