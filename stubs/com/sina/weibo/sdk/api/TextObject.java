// Stand-in for the Sina Weibo SDK 4.x: shared text.
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
    public String text;
}
