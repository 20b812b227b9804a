/*
 * Sets up process-wide state at start: a static instance for context lookups, the context stored
 * in Utils, and the EasyHttp config whose server and response handler every request uses.
 */
package com.cysarix.phoneclone;

import android.app.Application;
import android.content.Context;

import com.hjq.http.EasyConfig;
import com.cysarix.phoneclone.network.RequestHandler;
import com.cysarix.phoneclone.util.Utils;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static Context getContext() {
        return instance;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both getters return null until this runs, and CommonDataCacheUtils reads preferences
        // through getContext, so this assignment has to stay first.
        instance = this;
        Utils.init(this);

        //服务器地址：系统属性 app.server，默认本机的服务器（stubs/appserver/AppServer）
        EasyConfig.with(new OkHttpClient())
                .setServer(System.getProperty("app.server", "http://127.0.0.1:8090/"))
                .setHandler(new RequestHandler())
                .into();
    }
}
