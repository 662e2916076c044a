package com.yandex.videoeditor;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int videoeditor_shadow_color = 2131104722;
        public static final int videoeditor_timeline_back_color = 2131104723;

        private color() {
        }
    }

    public static final class dimen {
        public static final int video_editor_timeline_frame_height = 2131167850;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int select_thumb_left = 2131236773;
        public static final int select_thumb_middle = 2131236774;
        public static final int select_thumb_right = 2131236775;
        public static final int videoeditor_ya_red = 2131237179;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int activity_videoeditor = 2131624022;

        private layout() {
        }
    }

    public static final class id {
        public static final int add_image = 2131427445;
        public static final int cancel_button = 2131427872;
        public static final int ok_button = 2131429676;
        public static final int remove_audio = 2131430342;
        public static final int saving_indicator = 2131430423;
        public static final int rangeseekbar = 2131430301;
        public static final int text_time = 2131430861;
        public static final int video_seek_bar = 2131431120;
        public static final int video_view = 2131431126;
        public static final int video_timeline = 2131431122;

        private id() {
        }
    }

    public static final class string {
        public static final int videoeditor_add_image_checkbox = 2132022051;
        public static final int button_edit = 2132018029;
        public static final int videoeditor_cancel_video_button = 2132022052;
        public static final int videoeditor_remove_audio_checkbox = 2132022053;
        public static final int videoeditor_save_video_button = 2132022054;
        public static final int button_send = 2132018035;

        private string() {
        }
    }
}
