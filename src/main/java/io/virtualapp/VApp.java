package io.virtualapp;

import android.app.Application;

import io.virtualapp.mylibrary.http.HttpUtils;
import io.virtualapp.mylibrary.util.SpUtils;
import io.virtualapp.mylibrary.util.ToastUtils;

import jonathanfinerty.once.Once;

import org.litepal.LitePal;

/**
 * Readies the storage, Once and the helpers that need the app's context before any screen.
 */
public class VApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
        Once.initialise(this);
        SpUtils.init(this);
        ToastUtils.init(this);
        HttpUtils.init(this);
        com.blankj.utilcode.util.Utils.init(this);
    }
}
