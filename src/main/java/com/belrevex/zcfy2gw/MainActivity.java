/*
 * Routes every Activity callback to a static BelrevexPlugin method of the same name, calling the
 * framework's version first in each case except back presses. Creation publishes the activity
 * through two static fields and shows the main layout before the plugin starts, so the plugin and
 * the download helper can reach the most recently created MainActivity.
 */
package com.belrevex.zcfy2gw;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ralrevia.hoolaisdk.BelrevexPlugin;
import com.ralrevia.luaext.DownloadUtils;

/** The game's main activity: sets the plugin going and hands it each Activity callback. */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields are set first, so they already point at this activity when setContentView,
        // OnCreate and Init run; each newly created MainActivity overwrites them.
        BelrevexPlugin.mainActivity = this;
        DownloadUtils.mainActivity = this;
        // The layout is in place before the plugin runs; BelrevexPluginTest later looks up
        // btnAccountManage in this activity's views.
        setContentView(R.layout.activity_main);
        BelrevexPlugin.OnCreate();
        BelrevexPlugin.Init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        BelrevexPlugin.OnStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        BelrevexPlugin.OnStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BelrevexPlugin.OnDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BelrevexPlugin.OnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BelrevexPlugin.OnPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        BelrevexPlugin.OnRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BelrevexPlugin.OnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        BelrevexPlugin.OnConfigurationChanged(newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        BelrevexPlugin.OnNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        BelrevexPlugin.OnSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Because super.onBackPressed is not called, the framework's default finish never happens,
        // and the activity stays open unless the plugin closes it.
        BelrevexPlugin.OnBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BelrevexPlugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
