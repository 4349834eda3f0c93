package net.torlevo.android.player.core.ijk;

public final class R {
  private R() {}

  public static final class array {
    public static final int pref_entries_pixel_format = 0x7f030001;

    public static final int pref_entries_player = 0x7f030002;

    public static final int pref_entry_summaries_pixel_format = 0x7f030003;

    public static final int pref_entry_summaries_player = 0x7f030004;

    public static final int pref_entry_values_pixel_format = 0x7f030005;

    public static final int pref_entry_values_player = 0x7f030006;

    private array() {}
  }

  public static final class id {
    public static final int name = 0x7f0903b0;

    public static final int table = 0x7f0905d8;

    public static final int value = 0x7f0907b8;

    private id() {}
  }

  public static final class layout {
    public static final int table_media_info = 0x7f0c0255;

    public static final int table_media_info_row1 = 0x7f0c0256;

    public static final int table_media_info_row2 = 0x7f0c0257;

    public static final int table_media_info_section = 0x7f0c0258;

    private layout() {}
  }

  public static final class string {
    public static final int N_A = 0x7f120000;

    public static final int TrackType_audio = 0x7f120001;

    public static final int TrackType_metadata = 0x7f120002;

    public static final int TrackType_subtitle = 0x7f120003;

    public static final int TrackType_timedtext = 0x7f120004;

    public static final int TrackType_unknown = 0x7f120005;

    public static final int TrackType_video = 0x7f120006;

    public static final int VideoView_ar_16_9_fit_parent = 0x7f120007;

    public static final int VideoView_ar_4_3_fit_parent = 0x7f120008;

    public static final int VideoView_ar_aspect_fill_parent = 0x7f120009;

    public static final int VideoView_ar_aspect_fit_parent = 0x7f12000a;

    public static final int VideoView_ar_aspect_wrap_content = 0x7f12000b;

    public static final int VideoView_ar_match_parent = 0x7f12000c;

    public static final int VideoView_error_button = 0x7f12000d;

    public static final int VideoView_error_text_invalid_progressive_playback = 0x7f12000e;

    public static final int VideoView_error_text_unknown = 0x7f12000f;

    public static final int VideoView_player_AndroidMediaPlayer = 0x7f120010;

    public static final int VideoView_player_IjkExoMediaPlayer = 0x7f120011;

    public static final int VideoView_player_IjkMediaPlayer = 0x7f120012;

    public static final int VideoView_player_none = 0x7f120013;

    public static final int VideoView_render_none = 0x7f120014;

    public static final int VideoView_render_surface_view = 0x7f120015;

    public static final int VideoView_render_texture_view = 0x7f120016;

    public static final int a_cache = 0x7f120019;

    public static final int bit_rate = 0x7f1200d7;

    public static final int close = 0x7f1200fd;

    public static final int fps = 0x7f12011d;

    public static final int load_cost = 0x7f120136;

    public static final int media_information = 0x7f12016c;

    public static final int mi__selected_audio_track = 0x7f12016d;

    public static final int mi__selected_subtitle_track = 0x7f12016e;

    public static final int mi__selected_video_track = 0x7f12016f;

    public static final int mi_bit_rate = 0x7f120170;

    public static final int mi_channels = 0x7f120171;

    public static final int mi_codec = 0x7f120172;

    public static final int mi_frame_rate = 0x7f120173;

    public static final int mi_language = 0x7f120174;

    public static final int mi_length = 0x7f120175;

    public static final int mi_media = 0x7f120176;

    public static final int mi_pixel_format = 0x7f120177;

    public static final int mi_player = 0x7f120178;

    public static final int mi_profile_level = 0x7f120179;

    public static final int mi_resolution = 0x7f12017a;

    public static final int mi_sample_rate = 0x7f12017b;

    public static final int mi_stream_fmt1 = 0x7f12017c;

    public static final int mi_type = 0x7f12017d;

    public static final int pref_key_enable_background_play = 0x7f120211;

    public static final int pref_key_enable_detached_surface_texture = 0x7f120212;

    public static final int pref_key_enable_no_view = 0x7f120213;

    public static final int pref_key_enable_surface_view = 0x7f120214;

    public static final int pref_key_enable_texture_view = 0x7f120215;

    public static final int pref_key_last_directory = 0x7f120216;

    public static final int pref_key_media_codec_handle_resolution_change = 0x7f120217;

    public static final int pref_key_pixel_format = 0x7f120218;

    public static final int pref_key_player = 0x7f120219;

    public static final int pref_key_using_android_player = 0x7f12021a;

    public static final int pref_key_using_media_codec = 0x7f12021b;

    public static final int pref_key_using_media_codec_auto_rotate = 0x7f12021c;

    public static final int pref_key_using_mediadatasource = 0x7f12021d;

    public static final int pref_key_using_opensl_es = 0x7f12021e;

    public static final int pref_summary_enable_background_play = 0x7f12021f;

    public static final int pref_summary_enable_detached_surface_texture = 0x7f120220;

    public static final int pref_summary_enable_no_view = 0x7f120221;

    public static final int pref_summary_enable_surface_view = 0x7f120222;

    public static final int pref_summary_enable_texture_view = 0x7f120223;

    public static final int pref_summary_media_codec_handle_resolution_change = 0x7f120224;

    public static final int pref_summary_using_android_player = 0x7f120225;

    public static final int pref_summary_using_media_codec = 0x7f120226;

    public static final int pref_summary_using_media_codec_auto_rotate = 0x7f120227;

    public static final int pref_summary_using_mediadatasource = 0x7f120228;

    public static final int pref_summary_using_opensl_es = 0x7f120229;

    public static final int pref_title_enable_background_play = 0x7f12022a;

    public static final int pref_title_enable_detached_surface_texture = 0x7f12022b;

    public static final int pref_title_enable_no_view = 0x7f12022c;

    public static final int pref_title_enable_surface_view = 0x7f12022d;

    public static final int pref_title_enable_texture_view = 0x7f12022e;

    public static final int pref_title_general = 0x7f12022f;

    public static final int pref_title_ijkplayer_audio = 0x7f120230;

    public static final int pref_title_ijkplayer_video = 0x7f120231;

    public static final int pref_title_media_codec_handle_resolution_change = 0x7f120232;

    public static final int pref_title_misc = 0x7f120233;

    public static final int pref_title_pixel_format = 0x7f120234;

    public static final int pref_title_player = 0x7f120235;

    public static final int pref_title_render_view = 0x7f120236;

    public static final int pref_title_using_android_player = 0x7f120237;

    public static final int pref_title_using_media_codec = 0x7f120238;

    public static final int pref_title_using_media_codec_auto_rotate = 0x7f120239;

    public static final int pref_title_using_mediadatasource = 0x7f12023a;

    public static final int pref_title_using_opensl_es = 0x7f12023b;

    public static final int seek_cost = 0x7f12029b;

    public static final int seek_load_cost = 0x7f12029c;

    public static final int tcp_speed = 0x7f12035c;

    public static final int v_cache = 0x7f120378;

    public static final int vdec = 0x7f120379;

    private string() {}
  }
}
