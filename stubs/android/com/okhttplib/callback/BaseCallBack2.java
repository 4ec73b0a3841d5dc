// Stand-in for the okhttplib library's BaseCallBack2: the reply body parsed with Gson into the
// type argument of the caller's anonymous subclass, delivered on the main thread.
package com.okhttplib.callback;

import com.okhttplib.HttpInfo;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseCallBack2<T> {

    /** A 2xx reply; result is null when the body does not parse into T. */
    public abstract void onSuccess(HttpInfo info, T result);

    /** No reply, or a reply whose HTTP status is not 2xx. */
    public abstract void onFailure(HttpInfo info);

    /** T, as written in the subclass's "extends BaseCallBack2<T>". */
    public Type getResultType() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            return ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
