// Stand-in for GrowingIO's @Instrumented marker, which can't be had here: it has no effect.
package com.growingio.android.sdk.instrumentation;

public @interface Instrumented {
}
