// Stand-in for okgo's base Request type (okgo is not served): the type that onStart receives.
package com.lzy.okgo.request.base;

@SuppressWarnings("rawtypes")
public abstract class Request<T, R extends Request> {
}
