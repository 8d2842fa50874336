/*
 * Extends WBShareCallBackActivity from the umeng socialize library, adding no members.
 */
package com.telriro.ezcxdriver;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
