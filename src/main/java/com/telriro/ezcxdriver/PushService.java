/*
 * Subclasses JCommonService from JPush unchanged, adding no members of its own.
 */
package com.telriro.ezcxdriver;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
