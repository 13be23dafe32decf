package nl.welnonia.emborg;

public final class R {
    private R() {
    }

    public static final class color {
        public static int ic_launcher_background = 2130837508;
        public static int widget_accent = 2130837513;
        public static int widget_accent_task = 2130837514;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_agenda = 2130968576;
        public static int ic_widget_add = 2130968583;
        public static int ic_widget_task = 2130968584;
        public static int widget_journal_background = 2130968598;
        public static int widget_task_background = 2130968599;
        public static int widget_today_background_dark = 2130968600;
        public static int widget_today_background_light = 2130968601;

        private drawable() {
        }
    }

    public static final class id {
        public static int today_empty = 2131034196;
        public static int today_header = 2131034197;
        public static int today_header_icon = 2131034198;
        public static int today_header_label = 2131034199;
        public static int today_item_divider = 2131034200;
        public static int today_item_kind = 2131034201;
        public static int today_item_path = 2131034202;
        public static int today_item_root = 2131034203;
        public static int today_item_title = 2131034204;
        public static int today_list = 2131034205;
        public static int today_root = 2131034206;
        public static int widget_root = 2131034211;

        private id() {
        }
    }

    public static final class layout {
        public static int widget_journal = 2131165193;
        public static int widget_task_capture = 2131165194;
        public static int widget_today = 2131165195;
        public static int widget_today_item = 2131165196;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131230720;
        public static int ic_launcher_foreground = 2131230721;
        public static int ic_launcher_round = 2131230722;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131296257;
        public static int widget_add_entry = 2131296343;
        public static int widget_add_task = 2131296344;
        public static int widget_journal_label = 2131296345;
        public static int widget_task_label = 2131296346;
        public static int widget_today_empty = 2131296347;
        public static int widget_today_label = 2131296348;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_Emborg = 2131361802;
        public static int Theme_Emborg_Dialog = 2131361803;

        private style() {
        }
    }

    public static final class xml {
        public static int journal_widget_info = 2131492864;
        public static int task_capture_widget_info = 2131492865;
        public static int today_widget_info = 2131492866;

        private xml() {
        }
    }
}
