/*
 * Starts the game SDK as the process starts, passing a callback that logs "privacy agreed"
 * whenever GameSdk calls it.
 */
package com.game.BallBlast;

import android.app.Application;
import android.util.Log;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        GameSdk.initialization(this, () -> Log.i("GameApplication", "privacy agreed"));
    }
}
