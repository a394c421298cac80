package com.norvarel.framework.core;

public final class R {
    public static final class drawable {
        public static final int toast_bg = 0x7f070136;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static final int icon_toast_warning = 0x7f0b0012;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int framework_core_name = 0x7f0d002c;

        private string() {
        }
    }

    public static final class xml {
        public static final int provider_config = 0x7f100006;

        private xml() {

        }
    }
}
