/*
 * Boots the plugin framework as soon as the process creates its Application.
 */
package gf.roundtable.launcher;

import android.app.Application;

public class RTApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        RTProxyer.getInstance().initApplication(this);
    }
}
