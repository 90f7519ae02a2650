package me.dm7.barcodescanner.core;

public final class R {
    private R() {

    }

    public static final class layout {
        public static final int merge_camera_preview_view_finder = 2131493199;

        private layout() {
        }
    }

    public static final class color {
        public static final int viewfinder_border = 2131100124;
        public static final int viewfinder_laser = 2131100125;
        public static final int viewfinder_mask = 2131100126;

        private color() {
        }
    }

    public static final class integer {
        public static final int viewfinder_border_length = 2131361816;
        public static final int viewfinder_border_width = 2131361817;

        private integer() {
        }
    }

    public final static class id {
        public static final int camera_preview = 2131296569;
        public static final int view_finder_view = 2131298636;

        private id() {
        }
    }
}
