/*
 * Public error code and message, set and read directly as fields.
 */
package com.norvarel.bridge.base.apimodel;

public class ResponseItem {
    public int errcode;
    public String errmsg;
}
