// Stand-in for OkGo's com.lzy.okgo.model.HttpHeaders (the app only makes an empty set of common headers).
package com.lzy.okgo.model;

public class HttpHeaders {
}
