package com.weltenex.sd.jy.app;

import app.di.root.AppComponent;
import app.di.root.AppComponentImpl;
import app.push.helper.PushUtils;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the open activities, the app component and the context that the rest of
 * the code reads statically.
 */
public class MyApp extends Application {
    public static final String PACKAGE_NAME = "com.xj.bj.clean";
    public static MyApp instance;
    public static AppComponent appComponent;
    /**
     * Activities are held in the order they were added. ArrayList is not synchronized, so add and
     * remove must stay on one thread.
     */
    public final List<Activity> activities = new ArrayList<>();

    public static MyApp getInstance() {
        return instance;
    }

    /**
     * This returns the same object as getInstance; the activity list lives on the app.
     */
    public static MyApp getActivityManager() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These are set before the component is built, so the static getters already return this
        // app to anything created below.
        instance = this;
        PushUtils.appContext = this;
        appComponent = new AppComponentImpl(this);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // This removes one equal entry, so an activity added twice needs two removals.
        activities.remove(activity);
    }
}
