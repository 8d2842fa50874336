// Stand-in for EasyFloat 1.x's com.lzf.easyfloat.enums.ShowPattern: BACKGROUND shows the float only while no activity
// of the app is started.
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    BACKGROUND
}
