// Replacement for the unpublished com.allenliu library2 base application, written from its callers.
package com.allenliu.library2;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
    public static Context globalContext;

    @Override
    public void onCreate() {
        super.onCreate();
        globalContext = this;
    }
}
