// Stand-in for TakePhoto (com.jph.takephoto), which can't be had here: no camera or album; only a test's own
// TakePhotoImpl.setPicture call hands a picture to the next pick. Only the members the app calls.
package com.jph.takephoto.model;

import java.lang.reflect.Method;

/** A TakePhoto call held while its permission is checked. */
public class InvokeParam {

    private final Object target;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object target, Method method, Object[] args) {
        this.target = target;
        this.method = method;
        this.args = args;
    }

    public Method getMethod() {
        return method;
    }

    public Object getTarget() {
        return target;
    }

    public Object[] getArgs() {
        return args;
    }
}
