/*
 * Receives callbacks from the WeChat Open SDK and routes them to this SDK's login and share
 * callbacks. onCreate and onNewIntent pass the launching Intent to an IWXAPI built with the
 * channel's WeChat app id, and handleIntent then calls onReq or onResp on this activity. Auth
 * responses end either in a failure message to HLAccountSDK's loginCallback or, on success, in the
 * returned code being passed to WxLoginFragment. Send-message responses go to
 * ShareUtils.mShareCallback. Each handled callback finishes the activity, so it lives for one
 * callback only.
 */
package com.belrevex.zcfy2gw.wxapi;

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

    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent depends on onCreate having run
     * first.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = HLAccountSDK.instance.channelInfo.getWx_appId();//这里是appid
        api = WXAPIFactory.createWXAPI(this,appId, false);
        try {
            Intent intent = getIntent();
            // An exception while parsing the launch intent is printed and not rethrown, and no
            // finish() runs on that path.
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest intent; unlike onCreate, this
        // handleIntent call is not wrapped in try/catch.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Every request type, including the two listed, is only logged before the activity closes.
        LogUtil.d("fastaccess","Wxapi onReq type:" + baseReq.getType());
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:

                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                break;
            default:
                break;
        }
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        String result;
        LogUtil.d("onResp:","resp:" + resp.errCode + ",type:" + resp.getType() + ",trans:" + resp.transaction);
        // The denied, unsupported, cancelled and unknown codes each send a message to
        // loginCallback.onLoginFailed, then fall past the share check to finish().
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH){
            switch (resp.errCode){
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
                // On success the response is cast to SendAuth.Resp and its code is handed to
                // WxLoginFragment. The return skips the share block and the final finish(), so
                // finish() runs only once on this path.
                case BaseResp.ErrCode.ERR_OK:
                    if(resp.getType() == ConstantsAPI.COMMAND_SENDAUTH){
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

        // ShareUtils.getInstance() is called before each use of the static mShareCallback. A
        // cancel maps to onCancel, OK maps to onSuccess, and every other code maps to onFail with
        // a message.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){

            switch (resp.errCode){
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
        // Reached for every response except a successful auth, including types that match neither
        // block. For example, COMMAND_SENDAUTH with ERR_USER_CANCEL reports a failure and then
        // closes here.
        finish();
    }


}
