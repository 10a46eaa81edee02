/*
 * Exercises the plugin's handlers through Game: WeChat login, replay of a login the game did not
 * ask for, logout and account switching, payment, exit, reports, the version and real-name checks.
 * Each test reads the events the game received and the lines the SDK logged. The @After step
 * resets three static FastSdk fields so one test's settings do not carry into the next.
 */
package com.ralrevia.hoolaisdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belrevex.open.fastaccess.channel.FastSdk;
import com.belrevex.zcfy2gw.Game;
import com.belrevex.zcfy2gw.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BelrevexPluginTest {

    @After
    public void resetStandIn() {
        FastSdk.payAnswersPaid = false;
        FastSdk.realName = null;
        FastSdk.realNameRefusal = null;
    }

    static void weChatAuth(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle message = new Bundle();
        resp.toBundle(message);
        // Only the app package's WXEntryActivity is used here; the auth answer reaches the plugin
        // through it.
        Game.fromWeChat(WXEntryActivity.class, message);
    }

    @Test
    public void loginThroughWeChat() {
        Game game = new Game();
        game.call("SDK_Login");
        // At first SDK_Login only closes the SDK view and logs that it is waiting; no result event
        // arrives before WeChat answers.
        assertEquals(Arrays.asList("Dist_BelrevexSDK_Close"), game.events);
        assertTrue(Game.sdkLog().contains("login: waiting for WeChat"));

        weChatAuth(BaseResp.ErrCode.ERR_OK, "c0de");
        game.tick();
        // The expected uid is the code's String hashCode read as an unsigned 32-bit value, so a
        // hash of -1 would become 4294967295.
        long uid = "c0de".hashCode() & 0xffffffffL;
        // Nine values in a fixed order: token-c0de and wx-c0de come from the auth code, the uid is
        // its hash, and they are followed by three false flags and an empty string.
        assertArrayEquals(new Object[] {"10086", "token-c0de", String.valueOf(uid), "wechat", "wx-c0de",
                false, false, false, ""}, game.values.get("Dist_LoginSuccess_Belrevex"));
        int button = game.activity.getResources().getIdentifier("btnAccountManage", "id", game.activity.getPackageName());
        // After a successful login, the account-manage button in MainActivity's layout must be
        // visible.
        assertEquals(View.VISIBLE, game.activity.findViewById(button).getVisibility());
    }

    @Test
    public void loginTheGameDidNotAskForIsReplayed() {
        Game game = new Game();
        weChatAuth(BaseResp.ErrCode.ERR_OK, "early");
        game.tick();
        // An auth answer that arrives before any SDK_Login raises no event, even after a tick; the
        // later SDK_Login replays it right after Dist_BelrevexSDK_Close.
        assertTrue(game.events.isEmpty());

        game.call("SDK_Login");
        assertEquals(Arrays.asList("Dist_BelrevexSDK_Close", "Dist_LoginSuccess_Belrevex"), game.events);
        assertEquals("token-early", game.values.get("Dist_LoginSuccess_Belrevex")[1]);
    }

    @Test
    public void logoutSwitchAccountAndAccountManager() {
        Game game = new Game();
        game.call("SDK_Login");
        weChatAuth(BaseResp.ErrCode.ERR_OK, "c1");
        // Logout answers true, and whatever the ticks delivered, the last recorded event must be
        // Dist_Logout.
        assertArrayEquals(new Object[] {true}, game.call("SDK_Logout"));
        assertEquals("Dist_Logout", game.events.get(game.events.size() - 1));

        assertArrayEquals(new Object[] {true}, game.call("SDK_HasAccountMgr"));
        game.call("SDK_ShowAccountManager");
        // Cleared so that only what SDK_SwitchAccount raises is checked: exactly one Dist_Logout.
        game.events.clear();
        game.call("SDK_SwitchAccount");
        assertEquals(Arrays.asList("Dist_Logout"), game.events);
        assertTrue(Game.sdkLog().containsAll(Arrays.asList("accountManage", "switchAccount")));
    }

    @Test
    public void payHandsTheSdkFenAndReportsItsAnswer() {
        Game game = new Game();
        game.call("SDK_Pay", "item", 6.0, "info");
        // The amount 6.0 must reach the SDK as amount=600, one hundred times the value passed,
        // with count 1.
        assertTrue(Game.sdkLog().contains("pay item=item amount=600 count=1 info=info"));
        // By default the SDK answers not paid, which raises Dist_PayFail; after payAnswersPaid is
        // set, the second event is Dist_PaySuccess.
        assertEquals(Arrays.asList("Dist_PayFail"), game.events);

        FastSdk.payAnswersPaid = true;
        game.call("SDK_Pay", "item", 6.0, "info");
        assertEquals("Dist_PaySuccess", game.events.get(1));
    }

    @Test
    public void exit() {
        Game game = new Game();
        game.call("SDK_Exit");
        // SDK_Exit only asks the game to confirm: it raises these two events in this order.
        assertEquals(Arrays.asList("Dist_ShowExitConfirm", "Dist_CanShowSDKExit"), game.events);

        game.call("SDK_ExitNoCheck");
        // SDK_ExitNoCheck must finish the activity, start the home screen and kill the process;
        // ShadowProcess records the kill without performing it.
        assertTrue(game.activity.isFinishing());
        Intent home = shadowOf(game.activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void reportsUserDataAndVersion() {
        Game game = new Game();
        game.call("SDK_BelrevexBIReport", "level", "{\"lv\":3}");
        String[] actions = {"Login", "Lvlup", "Create"};
        for (String action : actions) {
            // The arguments are action, role id, role name, level, zone id, zone name, balance and
            // vip. As the expected lines show, 10.0, 3.0 and 2.0 are logged as 10, 3 and 2.
            game.call("SDK_PushUserOp", action, "r1", "Hero", 10.0, 3.0, "Zone 3", "99", 2.0);
        }
        // Chat is not one of the three actions above; the index checks below require that it adds
        // no line between the Create line and the custom one.
        game.call("SDK_PushUserOp", "Chat", "r1", "Hero", 10.0, 3.0, "Zone 3", "99", 2.0);
        game.call("SDK_CustomPushUserOp", "Guild", "warrior", "north");
        List<String> log = Game.sdkLog();
        assertTrue(log.contains("sendBIData level {\"lv\":3}"));
        for (int i = 0; i < actions.length; i++) {
            // Login, Lvlup and Create map to ACTION 1, 2 and 3. The keys appear in sorted order,
            // and PARTY_NAME is set to none.
            assertEquals("setUserExtData {ACTION=" + (i + 1) + ", BALANCE=99, PARTY_NAME=none, ROLE_ID=r1, "
                    + "ROLE_LEVEL=10, ROLE_NAME=Hero, VIP=2, ZONE_ID=3, ZONE_NAME=Zone 3}", log.get(log.size() - 4 + i));
        }
        // A custom op keeps its action text as ACTION, sets BALANCE to 0, and logs its other two
        // arguments as CLASSFIELD and PHYLUM.
        assertTrue(log.get(log.size() - 1).startsWith("setUserExtData {ACTION=Guild, BALANCE=0, CLASSFIELD=warrior, "));
        assertTrue(log.get(log.size() - 1).contains("PHYLUM=north"));
        assertArrayEquals(new Object[] {"1.0.0-standin"}, game.call("SDK_GetVersion"));
    }

    @Test
    public void realNameAuth() {
        Game game = new Game();
        game.call("SDK_RealNameAuth");
        FastSdk.realNameAdult = true;
        FastSdk.realNameAge = 20;
        FastSdk.realName = "Li Lei";
        // With no name set, the first call raises NotSupport; once a name is set, success follows,
        // and a refusal text then turns the third call into a failure.
        game.call("SDK_RealNameAuth");
        FastSdk.realNameRefusal = "under age";
        game.call("SDK_RealNameAuth");
        assertEquals(Arrays.asList("Dist_RealNameAuthNotSupport", "Dist_RealNameAuthSuccess", "Dist_RealNameAuthFail"),
                game.events);
        // The age arrives as the string "20", between the adult flag and the name.
        assertArrayEquals(new Object[] {true, "20", "Li Lei"}, game.values.get("Dist_RealNameAuthSuccess"));
        assertArrayEquals(new Object[] {"under age"}, game.values.get("Dist_RealNameAuthFail"));
    }
}
