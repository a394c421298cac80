package com.norvarel.framework.compontent;

public final class R {
    public static final class string {
        public final static int cpc_bridge_app_name = 0x7f0d0028;

        private string() {
        }
    }
}
