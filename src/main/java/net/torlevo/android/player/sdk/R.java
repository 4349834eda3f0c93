package net.torlevo.android.player.sdk;

public final class R {

    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int plv_video_view_render_type = 0x7f0405bf;
    }

    public static final class id {
        private id() {
        }

        public static final int none = 0x7f0903cc;
        public static final int surfaceView = 0x7f0905cd;
        public static final int textureView = 0x7f0905fd;
    }

    public static final class styleable {
        private styleable() {
        }

        /**
         * 属性: plv_video_view_render_type
         * 描述: 视频渲染类型
         */
        public static final int[] PLVVideoView = {
            0x7f0405bf
        };

        /**
         * 属性: plv_video_view_render_type
         * 描述: 视频渲染类型
         * @see #PLVVideoView
         */
        public static final int PLVVideoView_plv_video_view_render_type = 0;
    }
}
