// Stand-in for OkGo's com.lzy.okgo.model.HttpParams (the app only makes an empty set of common parameters).
package com.lzy.okgo.model;

public class HttpParams {
}
