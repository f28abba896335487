// Stand-in for the channel ad SDK's base activity: a plain Activity.
package com.android.mi;

import android.app.Activity;

public class MiActivity extends Activity {
}
