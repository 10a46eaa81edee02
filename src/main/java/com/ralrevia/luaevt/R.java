package com.ralrevia.luaevt;

public final class R {
    private R() {}
    public static final class string {
        private string() {}
        public static final int app_name = 0x7f040000;
        public static final int close_button=0x7f040001;
        public static final int title_button=0x7f040004;

    }
    public static final class layout {
        private layout() {}
        public static final int webview=0x7f030000;

    }
    public static final class id {
        private id() {}
        public static final int closeButton=0x7f020000;
        public static final int thinking_analytics_tag_view_fragment_name=0x7f020001;
        public static final int thinking_analytics_tag_view_id=0x7f020002;
        public static final int thinking_analytics_tag_view_ignored=0x7f020003;
        public static final int thinking_analytics_tag_view_onclick_timestamp=0x7f020004;
        public static final int thinking_analytics_tag_view_properties=0x7f020005;
        public static final int thinking_analytics_tag_view_value=0x7f020006;
        public static final int titleImage=0x7f020007;
        public static final int webView=0x7f020008;

    }
    public static final class drawable {
        private drawable() {}
        public static final int close=0x7f010002;
        public static final int title=0x7f010003;

    }
}
