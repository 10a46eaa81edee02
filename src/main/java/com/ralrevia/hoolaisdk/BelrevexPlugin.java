package com.ralrevia.hoolaisdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ralrevia.luaext.EventPlugin;
import com.belrevex.open.fastaccess.channel.ExitCallback;
import com.belrevex.open.fastaccess.channel.FastSdk;
import com.belrevex.open.fastaccess.channel.InitCallback;
import com.belrevex.open.fastaccess.channel.PayCallback;
import com.belrevex.open.fastaccess.channel.PayParams;
import com.belrevex.open.fastaccess.channel.UserLoginResponse;
import com.belrevex.open.fastaccess.channel.bi.SendBICallback;
import com.belrevex.open.fastaccess.channel.callback.LoginCallback;
import com.belrevex.open.fastaccess.channel.callback.RealNameAuthCallBack;

import java.util.HashMap;
import java.util.Map;

public class BelrevexPlugin {
	/**
	 * Single handler name shared by every deferred SDK result; each callback registers its
	 * reporting runnable under this name instead of triggering its event inside the SDK callback.
	 */
	private static String EventCall = "Call!";

	/**
	 * Last response from onLoginSuccess, kept so a later SDK_Login can replay the success without
	 * a new SDK login.
	 */
	private static UserLoginResponse LoginResponse;
	private static int LogoutSuccessListenerHandle = 0;
	/**
	 * Login state: 0 logged out, 1 Lua asked for login, 2 success reported to Lua, -1 the SDK
	 * reported a login that Lua had not asked for. Success or failure reaches Lua only in state 1.
	 */
	private static int LoginStatus = 0;
	/**
	 * False until onInitSuccess; it gates permission forwarding and the SDK_READY_TO_START answer.
	 */
	private static boolean sdkReadyToStart;
	/**
	 * Every SDK call and UI post goes through this activity, so the host must assign it before
	 * calling anything here.
	 */
	public static Activity mainActivity;
	public static LoginCallback loginCallback;
	public static InitCallback initCallback;

	public static String strSDKReady = "ready";
	public static String strSDKUnReady = "unready";


	/**
	 * Builds the init and login callbacks, starts the SDK with the init callback, then installs
	 * the login callback.
	 */
	public static void OnCreate() {
		initCallback = new InitCallback() {

			@Override
			public void onInitSuccess(String message) {
				sdkReadyToStart = true;
			}

			@Override
			public void onInitFail(String message) {
				sdkReadyToStart = false;
			}
		};

		loginCallback = new LoginCallback() {

			@Override
			public void onLogout(Object... arg0) {
				// Resetting to 0 makes the next SDK_Login call FastSdk.login again rather than
				// replay a cached response.
				LoginStatus = 0;
				EventPlugin.RegHandler(EventCall, Rn_LogoutSuccess);
			}

			@Override
			public void onLoginSuccess(UserLoginResponse loginResponse) {
				LoginResponse = loginResponse;

				// Example: Lua sends SDK_Login from state 0, so the status is 1 here; success is
				// reported and the status becomes 2. A success arriving in any other state is only
				// cached and sets the status to -1, to be replayed by the next SDK_Login.
				if (LoginStatus == 1) {
					
					EventPlugin.RegHandler(EventCall, Rn_LoginSuccess);

					LoginStatus = 2;
					//获取切换账号按钮
					int btnAccountId=mainActivity.getResources().getIdentifier("btnAccountManage", "id", mainActivity.getPackageName());
					// getIdentifier returns 0 when the activity's package has no id named
					// btnAccountManage, so layouts without that button skip this step.
					if(0!=btnAccountId) {
						Button btnChangeAccount = mainActivity.findViewById(btnAccountId);
						//切换账号按钮是否显示需要判断一下
						if(FastSdk.hasAccountManage()){
							btnChangeAccount.setVisibility(View.VISIBLE);
							// The click opens the same account-management dialog as the
							// SDK_ShowAccountManager handler.
							btnChangeAccount.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									FastSdk.accountManage(mainActivity, null);
								}
							});
						}else{
							btnChangeAccount.setVisibility(View.GONE);
						}
					}
				} else {
					LoginStatus = -1;
				}
			}

			@Override
			public void onLoginFailed(String msg) {
				// A failure leaves the status at 1, so a retried SDK_Login goes straight back to
				// FastSdk.login.
				if (LoginStatus == 1) {
					EventPlugin.RegHandler(EventCall, Rn_LoginFailed);
				}
			}
		};
		// sdkReadyToStart changes only after the SDK calls back on the init callback passed here;
		// the login callback is installed afterwards.
		FastSdk.onCreate(mainActivity, initCallback);

		FastSdk.setLoginCallback(loginCallback);
	}

	/**
	 * These lifecycle methods forward each activity event to FastSdk unchanged and depend on
	 * mainActivity already being set.
	 */
	public static void OnStart() {
		FastSdk.onStart(mainActivity);
	}
	public static void OnStop() {
		FastSdk.onStop(mainActivity);
	}
	public static void OnDestroy() {
		FastSdk.onDestroy(mainActivity);
	}
	public static void OnResume() {
		FastSdk.onResume(mainActivity);
	}
	public static void OnPause() { FastSdk.onPause(mainActivity); }
	public static void OnRestart() { FastSdk.onRestart(mainActivity); }
	public static void OnActivityResult(int requestCode, int resultCode, Intent intent) {
		FastSdk.onActivityResult(mainActivity, requestCode, resultCode, intent);
	}
	public static void OnConfigurationChanged(Configuration newConfig) {
		FastSdk.onConfigurationChanged(mainActivity, newConfig);
	}
	public static void OnNewIntent(Intent intent) {
		FastSdk.onNewIntent(intent);
	}
	public static void OnSaveInstanceState(Bundle outState) {
		FastSdk.onSaveInstanceState(outState);
	}
	public static void OnBackPressed() {
		FastSdk.onBackPressed();
	}
	/**
	 * Returns a wrapper rather than running raw. Each time the wrapper runs, it posts raw to the
	 * UI thread, so raw runs later and the calling thread does not wait for it.
	 */
	public static Runnable RunOnUIThread(final Runnable raw) {
		return new Runnable() {

			@Override
			public void run() {
				mainActivity.runOnUiThread(raw);
			}
		};
	}

	// 权限请求
	public static void onRequestPermissionsResult(
			int requestCode,
			String[] permissions,
			int[] grantResults) {
		// Permission results that arrive before onInitSuccess, or after init has failed, are
		// dropped instead of forwarded.
		if (sdkReadyToStart)
			FastSdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}


	/**
	 * Moves the task back, finishes the activity and starts the home screen, and only then kills
	 * the process, because nothing after killProcess runs.
	 */
	public static void Exit(){
		mainActivity.moveTaskToBack(true);
		mainActivity.finish();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN);
		mainIntent.addCategory(Intent.CATEGORY_HOME);
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mainActivity.startActivity(mainIntent);
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	/**
	 * Maps each Lua-callable name to its runnable. Handlers that show SDK UI are wrapped in
	 * RunOnUIThread; the others run on the caller's thread, and some of them post their own SDK
	 * call. The fields are read at call time, after class initialization has built every Rn_
	 * field.
	 */
	public static void Init(){
		
		//查询渠道中是否有账号系统
		EventPlugin.RegHandler("SDK_HasAccountSystem", Rn_SDK_HasAccountSystem);
		//查询游戏是否已经准备就绪，可以开始游戏
		EventPlugin.RegHandler("SDK_READY_TO_START", Rn_SDK_READY_TO_START);

		//登录
		EventPlugin.RegHandler("SDK_Login", RunOnUIThread(Rn_SDK_Login));
		//登出
		EventPlugin.RegHandler("SDK_Logout", Rn_SDK_Logout);
		//切换账号
		EventPlugin.RegHandler("SDK_SwitchAccount", RunOnUIThread(Rn_SDK_SwitchAccount));
		//充值
		EventPlugin.RegHandler("SDK_Pay", Rn_SDK_Pay);

		// 退出游戏
		EventPlugin.RegHandler("SDK_Exit", RunOnUIThread(Rn_SDK_Exit));
		// Rn_SDK_Exit and Rn_SDK_ExitNoCheck are already RunOnUIThread wrappers, so wrapping them
		// again makes the exit work run two UI-loop turns after the call.
		EventPlugin.RegHandler("SDK_ExitNoCheck", RunOnUIThread(Rn_SDK_ExitNoCheck));


		// BI统计
		EventPlugin.RegHandler("SDK_BelrevexBIReport", Rn_SDK_Belrevex_BI_Report);

		//上传用户操作信息
		EventPlugin.RegHandler("SDK_PushUserOp", Rn_SDK_PushUserOp);

		// 发送游戏自定义行为的数据
		EventPlugin.RegHandler("SDK_CustomPushUserOp", Rn_SDK_CustomPushUserOp);

		//获取SDK版本
		EventPlugin.RegHandler("SDK_GetVersion", Rn_SDK_GetVersion);
		
		//查询渠道是否有账号管理
		EventPlugin.RegHandler("SDK_HasAccountMgr", Rn_SDK_HasAccountMgr);
		//显示账号管理对话框
		EventPlugin.RegHandler("SDK_ShowAccountManager", RunOnUIThread(Rn_SDK_ShowAccountManager));

		// 实名认证
		EventPlugin.RegHandler("SDK_RealNameAuth", RunOnUIThread(Rn_SDK_RealNameAuth));
	}

	private static Runnable Rn_SDK_HasAccountSystem = new Runnable() {
		@Override
		public void run() {
			// Answers synchronously by staging a value and storing it into slot 0 of token 1; the
			// channel is always reported as having an account system.
			EventPlugin.SetParamCount(1,1);
			EventPlugin.SetValBool(true);
			EventPlugin.SetParam(1,0);
		}
	};
	private static Runnable Rn_SDK_READY_TO_START = new Runnable() {
		@Override
		public void run() {
			EventPlugin.SetParamCount(1,1);
			// Reports "ready" only after init success; before any init callback it reports
			// "unready".
			EventPlugin.SetValStr((sdkReadyToStart)?strSDKReady:strSDKUnReady);
			EventPlugin.SetParam(1,0);
		}
	};

	//登录
	private static Runnable Rn_SDK_Login = new Runnable() {
		@Override
		public void run() {
			// Dist_BelrevexSDK_Close is triggered on every login request, before any state check.
			EventPlugin.TrigEvent("Dist_BelrevexSDK_Close",EventPlugin.NewCallToken());
			// State 1 means a login is already pending, for example after a failure, so
			// FastSdk.login is simply called again.
			if (LoginStatus == 1) {
				
				FastSdk.login(mainActivity,null);
				
			} else if (LoginStatus == 0) {
				LoginStatus = 1;
				FastSdk.login(mainActivity,null);
			}else {
				// States 2 and -1 hold a cached response. The status is set to 1 first so that the
				// replayed onLoginSuccess passes its state check, reports success and sets the
				// status to 2.
				LoginStatus = 1;
				loginCallback.onLoginSuccess(LoginResponse);
			}
		}
	};
	private static Runnable Rn_LoginSuccess = new Runnable() {
		@Override
		public void run() {
			//fastsdk channelInfo
			String productId = FastSdk.getChannelInfo().getProductId().toString();
			//loginResponse
			String accessCode = LoginResponse.getAccessToken();
			String uid = LoginResponse.getUid().toString();
			String channel = LoginResponse.getChannel();
			String channelUid = LoginResponse.getChannelUid();
			boolean isQQ = false;

			String ysdk_openkey = "";
			// extendInfo may be null or may lack keys: a missing isQQ gives false and a missing
			// ysdk_openkey gives an empty string. A present isQQ must be a Boolean for the cast to
			// succeed.
			Map<String,Object> extendInfo = LoginResponse.getExtendInfo();
			if(extendInfo!=null) {
				Object objectIsQQ = extendInfo.get("isQQ");
				isQQ = (objectIsQQ!=null?(boolean) objectIsQQ:false);
				Object objectOpenkey = extendInfo.get("ysdk_openkey");
				ysdk_openkey = (objectOpenkey!=null?String.valueOf(objectOpenkey):"");
			}
			//fill data
			int token = EventPlugin.NewCallToken();

			// Nine slots under a fresh token: 0 product id, 1 access token, 2 uid, 3 channel, 4
			// channel uid, 5 and 6 always false, 7 isQQ, 8 openkey. Any handler of
			// Dist_LoginSuccess_Belrevex depends on this slot order.
			EventPlugin.SetParamCount(token,9);
			//0
			EventPlugin.SetValStr(productId);
			EventPlugin.SetParam(token,0);
			//1
			EventPlugin.SetValStr(accessCode);
			EventPlugin.SetParam(token,1);
			//2
			EventPlugin.SetValStr(uid);
			EventPlugin.SetParam(token,2);
			//3
			EventPlugin.SetValStr(channel);
			EventPlugin.SetParam(token,3);
			//4
			EventPlugin.SetValStr(channelUid);
			EventPlugin.SetParam(token,4);
			//5
			EventPlugin.SetValBool(false);
			EventPlugin.SetParam(token,5);
			//6
			EventPlugin.SetValBool(false);
			EventPlugin.SetParam(token,6);
			//7
			EventPlugin.SetValBool(isQQ);
			EventPlugin.SetParam(token,7);

			EventPlugin.SetValStr(ysdk_openkey);
			EventPlugin.SetParam(token,8);
			//triggerEvent
			EventPlugin.TrigEvent("Dist_LoginSuccess_Belrevex",token);
		}
	};
	private static Runnable Rn_LoginFailed = new Runnable() {
		@Override
		public void run() {
			EventPlugin.TrigEvent("Dist_LoginFailed",EventPlugin.NewCallToken());
		}
	};


	//登出
	private static Runnable Rn_SDK_Logout = new Runnable() {
		@Override
		public void run() {
			System.out.println("SDK_Logout....");
			// A logout is requested from the SDK only when LoginStatus is not 0; Dist_Logout is
			// raised later by onLogout, not here.
			if(LogoutSuccessListenerHandle==0&&LoginStatus!=0) {
				System.out.println("FastSdk.logout....");
				mainActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						FastSdk.logout(mainActivity,null);
					}
				});
			}
			// The return value is true whether or not a logout was requested.
			EventPlugin.SetParamCount(1,1);
			EventPlugin.SetValBool(true);
			EventPlugin.SetParam(1,0);
		}
	};
	private static Runnable Rn_LogoutSuccess = new Runnable() {
		@Override
		public void run() {
			EventPlugin.TrigEvent("Dist_Logout",EventPlugin.NewCallToken());
		}
	};

	//切换账号
	private static Runnable Rn_SDK_SwitchAccount = new Runnable() {
		@Override
		public void run() {
			System.out.println("SDK_SwitchAccount....");
			// Runs on the UI thread because Init wraps this handler in RunOnUIThread.
			FastSdk.getChannelInterface().switchAccount(mainActivity);
		}
	};
	//充值
	private static Runnable Rn_SDK_Pay = new Runnable() {
		@Override
		public void run() {
			System.out.println("SDK_Pay....");

			String itemName;
			int price;
			int count;
			String callbackInfo;

			//get from lua
			EventPlugin.GetParam(0,0);
			// Arguments are read on the calling thread before anything is posted: 0 item name, 1
			// price, 2 callback info.
			itemName = EventPlugin.GetValStr();
			EventPlugin.GetParam(0,1);
			// The Lua price is scaled by 100 into the amount unit set below, so 6 becomes 600. The
			// cast truncates toward zero, which drops any part smaller than one unit.
			price = (int)(EventPlugin.GetValNum()*100);
			// Each payment buys exactly one item.
			count = 1;
			EventPlugin.GetParam(0,2);
			callbackInfo = EventPlugin.GetValStr();

			PayParams params = new PayParams();
			params.setItemName(itemName);//商品名字
			params.setAmount(price);//设置商品价格 (单位分)
			params.setCount(count);//设置购买商品的数量

			params.setCallbackInfo(callbackInfo);//设置业务自定义信息


			// Only the SDK pay call moves to the UI thread. The result reaches Lua through
			// Rn_PaySuccess or Rn_PayFail, registered under EventCall.
			mainActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					FastSdk.pay(mainActivity, params, new PayCallback() {

						@Override
						public void onSuccess(String msg) {
							EventPlugin.RegHandler(EventCall, Rn_PaySuccess);
						}

						@Override
						public void onFail(String msg) {
							EventPlugin.RegHandler(EventCall, Rn_PayFail);
						}
					}
					);
				}
			});
		}
	};
	private static Runnable Rn_PaySuccess = new Runnable() {
		@Override
		public void run() {
			EventPlugin.TrigEvent("Dist_PaySuccess",EventPlugin.NewCallToken());
		}
	};
	private static Runnable Rn_PayFail = new Runnable() {
		@Override
		public void run() {
			EventPlugin.TrigEvent("Dist_PayFail",EventPlugin.NewCallToken());
		}
	};

	//退出游戏 check
	private static  Runnable Rn_SDK_Exit =  RunOnUIThread(new Runnable() {
		@Override
		public void run() {
			// onExitSuccess ends the process, while onCustomExit asks Lua to show its own
			// confirmation through Dist_ShowExitConfirm.
			FastSdk.exit(mainActivity,null, new ExitCallback() {
				@Override
				public void onExitSuccess(String msg) {
					Exit();
				}
				/**
				 * 自定义退出提示界面
				 */
				@Override
				public void onCustomExit(String msg) {
					EventPlugin.RegHandler(EventCall, Rn_ShowExitConfirm);
				}
			});
			// Registered right after FastSdk.exit returns, whatever the SDK goes on to decide, so
			// Dist_CanShowSDKExit is set up for every exit request.
			EventPlugin.RegHandler(EventCall, Rn_CanShowSDKExit);
		}
	});
	//退出游戏
	private static  Runnable Rn_SDK_ExitNoCheck = RunOnUIThread(new Runnable() {
		@Override
		public void run() {
			Exit();
		}
	});
	private static Runnable Rn_ShowExitConfirm = new Runnable() {
		@Override
		public void run() {
			EventPlugin.TrigEvent("Dist_ShowExitConfirm",EventPlugin.NewCallToken());
		}
	};
	private static Runnable Rn_CanShowSDKExit = new Runnable() {
		@Override
		public void run() {
			EventPlugin.TrigEvent("Dist_CanShowSDKExit",EventPlugin.NewCallToken());
		}
	};

	// SDK_BI
	private static Runnable Rn_SDK_Belrevex_BI_Report = new Runnable() {
		@Override
		public void run() {
			System.out.println("SDK_BI....");
			//get from lua
			String metric;
			String jsonString;

			EventPlugin.GetParam(0,0);
			// Slot 0 is the metric name and slot 1 is a JSON string; both are passed to the BI
			// interface without parsing.
			metric = EventPlugin.GetValStr();

			EventPlugin.GetParam(0,1);
			jsonString = EventPlugin.GetValStr();

			mainActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// The callback only logs, so Lua receives no result for BI reports.
					FastSdk.getBiInterface(mainActivity).sendBIData(metric, jsonString, new SendBICallback(){

						@Override
						public void onResult(String s) {
							System.out.println("success....");
						}
					});

				}
			});
		}
	};

	//上传用户操作信息
	private static Runnable Rn_SDK_PushUserOp = new Runnable() {
		@Override
		public void run() {
			String action;

			EventPlugin.GetParam(0,0);
			action = EventPlugin.GetValStr();
			//ACTION=等进入游戏 = 1	ACTION=提升游戏等级为2 	ACTION=创建角色 = 3；
			if(action.equals("Login")||action.equals("Lvlup")||action.equals("Create")){

				//action
				String Action = "3";
				// The action defaults to "3" (Create) and is overwritten for Login ("1") or Lvlup
				// ("2"); any other action string skips the whole upload.
				if(action.equals("Login")){
					Action = "1";
				}
				if(action.equals("Lvlup")){
					Action = "2";
				}

				String ROLE_ID;
				String ROLE_NAME;
				int ROLE_LEVEL;
				int ZONE_ID;
				String ZONE_NAME;
				String BALANCE;
				int VIP;

				// Slots 1 to 7 hold role id, role name, level, zone id, zone name, balance and
				// VIP. Numeric slots are cast to int, which drops any fraction, so a level of 12.0
				// is sent as "12".
				EventPlugin.GetParam(0,1);
				ROLE_ID = EventPlugin.GetValStr();
				EventPlugin.GetParam(0,2);
				ROLE_NAME = EventPlugin.GetValStr();
				EventPlugin.GetParam(0,3);
				ROLE_LEVEL = (int) EventPlugin.GetValNum();
				EventPlugin.GetParam(0,4);
				ZONE_ID = (int) EventPlugin.GetValNum();
				EventPlugin.GetParam(0,5);
				ZONE_NAME = EventPlugin.GetValStr();
				EventPlugin.GetParam(0,6);
				BALANCE = EventPlugin.GetValStr();
				EventPlugin.GetParam(0,7);
				VIP = (int) EventPlugin.GetValNum();

				final Map<String, String> userExtData = new HashMap<String, String>();
				userExtData.put("ACTION",Action); //ACTION=等进入游戏 = 1	ACTION=提升游戏等级为2 	ACTION=创建角色 = 3；
				userExtData.put("ROLE_ID",ROLE_ID);
				userExtData.put("ROLE_NAME",ROLE_NAME);
				userExtData.put("ROLE_LEVEL",""+ROLE_LEVEL);
				userExtData.put("ZONE_ID",""+ZONE_ID);
				userExtData.put("ZONE_NAME",ZONE_NAME);
				userExtData.put("BALANCE",""+BALANCE);
				userExtData.put("VIP",""+VIP);
				// PARTY_NAME is always "none", and every value reaches the SDK as a string.
				userExtData.put("PARTY_NAME","none");

				mainActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {

						FastSdk.setUserExtData(mainActivity, userExtData);
					}
				});
			}

		}
	};

	//发送游戏自定义行为的数据
	private static Runnable Rn_SDK_CustomPushUserOp = new Runnable() {
		@Override
		public void run() {
			String ACTION;
			String CLASSFIELD;
			String PHYLUM;

			EventPlugin.GetParam(0,0);
			// Slot 0 is the action, slot 1 the class field and slot 2 the phylum; only these three
			// come from Lua.
			ACTION = EventPlugin.GetValStr();
			EventPlugin.GetParam(0,1);
			CLASSFIELD = EventPlugin.GetValStr();
			EventPlugin.GetParam(0,2);
			PHYLUM = EventPlugin.GetValStr();

			// The role, zone, balance, VIP and party keys get fixed values, so this map has the
			// same keys as SDK_PushUserOp plus PHYLUM and CLASSFIELD.
			final Map<String, String> userExtData = new HashMap<String, String>();
			userExtData.put("ACTION",ACTION);
			userExtData.put("PHYLUM",PHYLUM);
			userExtData.put("CLASSFIELD",CLASSFIELD);
			userExtData.put("ROLE_ID","1");
			userExtData.put("ROLE_NAME","1");
			userExtData.put("ROLE_LEVEL","1");
			userExtData.put("ZONE_ID","1");
			userExtData.put("ZONE_NAME","1");
			userExtData.put("BALANCE","0");
			userExtData.put("VIP","0");
			userExtData.put("PARTY_NAME","none");

			mainActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					FastSdk.setUserExtData(mainActivity, userExtData);
				}
			});
		}
	};




	private static Runnable Rn_SDK_GetVersion = new Runnable() {
		@Override
		public void run() {
			EventPlugin.SetParamCount(1,1);
			// Reads the version from the channel interface on the caller's thread and returns it
			// in slot 0 of token 1.
			EventPlugin.SetValStr(FastSdk.getChannelInterface().getSdkVersion());
			EventPlugin.SetParam(1,0);
		}
	};


	private static Runnable Rn_SDK_HasAccountMgr= new Runnable() {
		@Override
		public void run() {
			EventPlugin.SetParamCount(1,1);
			// This is the same check that decides whether the account button is shown after login.
			EventPlugin.SetValBool(FastSdk.hasAccountManage());
			EventPlugin.SetParam(1,0);
		}
	};
	private static Runnable Rn_SDK_ShowAccountManager = RunOnUIThread(new Runnable() {
		@Override
		public void run() {
			FastSdk.accountManage(mainActivity, null);
		}
	});

	private static Runnable Rn_SDK_RealNameAuth = RunOnUIThread(new Runnable() {
		@Override
		public void run() {
			// Results arrive through three callbacks. Each one registers a runnable under
			// EventCall that triggers the matching Dist_RealNameAuth event.
			FastSdk.getRealNameAuth(mainActivity, new RealNameAuthCallBack() {
				@Override
				public void onSuccess(final Boolean isAdult,final Integer age,final String reallyName) {
					// A null age is reported as 0, and the age goes to Lua as a string, so 18
					// becomes "18".
					final Integer ageValue = (age!=null)?age.intValue():0;
					EventPlugin.RegHandler(EventCall, new Runnable() {
						@Override
						public void run() {
							int token = EventPlugin.NewCallToken();
							//fill data
							// Three slots are filled: adult flag, age as a string, and real name.
							EventPlugin.SetParamCount(token,3);
							//0 成年否
							EventPlugin.SetValBool(isAdult);
							EventPlugin.SetParam(token,0);
							//1 age
							EventPlugin.SetValStr(ageValue.toString());
							EventPlugin.SetParam(token,1);
							//2 真名
							EventPlugin.SetValStr(reallyName);
							EventPlugin.SetParam(token,2);
							//triggerEvent
							EventPlugin.TrigEvent("Dist_RealNameAuthSuccess", token);
							System.out.println("SDK_RealNameAuth....已实名,已成年:" + String.valueOf(isAdult) +
								",年龄:"+ String.valueOf(ageValue) + ",姓名:"+ reallyName);
						}
					});
				}

				@Override
				public void onFail(final String msg) {
					EventPlugin.RegHandler(EventCall, new Runnable() {
						@Override
						public void run() {
							// The SDK's failure text is the only slot filled.
							int token = EventPlugin.NewCallToken();
							//fill data
							EventPlugin.SetParamCount(token,1);
							//0 文本
							EventPlugin.SetValStr(msg);
							EventPlugin.SetParam(token,0);
							//triggerEvent
							EventPlugin.TrigEvent("Dist_RealNameAuthFail", token);
							System.out.println("SDK_RealNameAuth....fail");
						}
					});
				}

				@Override
				public void notSupport() {
					EventPlugin.RegHandler(EventCall, new Runnable() {
						@Override
						public void run() {
							// No slots are filled; the event alone tells Lua that the channel does
							// not support real-name checks.
							int token = EventPlugin.NewCallToken();
							EventPlugin.TrigEvent("Dist_RealNameAuthNotSupport", token);
							System.out.println("SDK_RealNameAuth....notSupport");
						}
					});
				}
			}, true);

		}
	});

}
