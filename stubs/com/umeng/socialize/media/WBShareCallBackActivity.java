// Stand-in for Umeng share's com.umeng.socialize.media.WBShareCallBackActivity: a plain Activity (no Weibo callback
// arrives, as sharing is not rebuilt).
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
