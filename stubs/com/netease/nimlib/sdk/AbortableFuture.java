// Stand-in for the NetEase IM SDK (in-memory, in-process message hub): pending login or room entry.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
}
