// Stand-in for the Acp runtime-permission library's com.mylhyl.acp.AcpListener (the two callbacks the app overrides).
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
