/*
 * Holds the splash position id, app id and app key as constants, each produced by
 * StringFog.decrypt when the class is first loaded.
 */
package com.game.BallBlast;

import com.gamejt.jjyxgdws2.mi.StringFog;

public class Constans {
    public static final String SPLASH_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String AppId = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String AppKey = StringFog.decrypt(new byte[]{}, new byte[]{});
}
