package com.zalmevex.piano.lite;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class array {
        public static final int number_of_piano=0x7f0a0002;
        public static final int number_of_piano_values=0x7f0a0003;
        public static final int size_of_piano=0x7f0a0004;
        public static final int size_of_piano_values=0x7f0a0005;
        public static final int speed=0x7f0a0000;
        public static final int speed_values=0x7f0a0001;
    }
    public static final class attr {
        /** Specifies the size of ads to be displayed. */
        public static final int adSize=0x7f010000;
        /** Specifies the size of the ads to be displayed, in a comma-separated list. */
        public static final int adSizes=0x7f010001;
        /** Publisher ad unit ID. */
        public static final int adUnitId=0x7f010002;
        /** Defines the initial bearing of the camera in degrees. */
        public static final int cameraBearing=0x7f010004;
        /** Defines the initial latitude coordinate of the camera target. */
        public static final int cameraTargetLat=0x7f010005;
        /** Defines the initial longitude coordinate of the camera target. */
        public static final int cameraTargetLng=0x7f010006;
        /** Defines the initial tilt of the camera  in degrees. */
        public static final int cameraTilt=0x7f010007;
        /** Defines the initial zoom level of the camera. */
        public static final int cameraZoom=0x7f010008;
        public static final int corner_radius=0x7f01001b;
        public static final int filter_icon=0x7f010027;
        /** Defines the text of Filters. */
        public static final int filter_title=0x7f010026;
        public static final int font=0x7f010011;
        /** Defines the font type. */
        public static final int fontType=0x7f010013;
        public static final int isSymbol=0x7f010012;
        public static final int itemCount=0x7f010016;
        public static final int icon=0x7f010017;
        public static final int subTitle=0x7f010015;
        public static final int title=0x7f010014;
        /** Specifies the type of map to be displayed. */
        public static final int mapType=0x7f010003;
        /** Defines the max of Value */
        public static final int max=0x7f010019;
        /** Defines the min of Value */
        public static final int min=0x7f01001a;
        /** Defines the Value */
        public static final int value=0x7f010018;
       /* Gesture controls enable or disable user interaction with
         various map controls and behaviors. */
         /** Enables or disables the compass. */
        public static final int uiCompass=0x7f010009;
        /** Enables or disables map rotation gestures. */
        public static final int uiRotateGestures=0x7f01000a;
        /** Enables or disables map scrolling (panning) gestures. */
        public static final int uiScrollGestures=0x7f01000b;
        /** Enables or disables map tilting gestures.*/
        public static final int uiTiltGestures=0x7f01000c;
        /** Enables or disables the zoom controls. */
        public static final int uiZoomControls=0x7f01000d;
        /** Enables or disables map zooming gestures. */
        public static final int uiZoomGestures=0x7f01000e;
        /** Defines the lifecycle of the map view with that of the Fragment. */
        public static final int useViewLifecycle=0x7f01000f;
        /** Defines that the map view should be displayed on the top of any other Views. */
        public static final int zOrderOnTop=0x7f010010;
        public static final int spbStyle=0x7f01001c;
        public static final int spb_color=0x7f01001d;
        public static final int spb_stroke_width=0x7f01001e;
        public static final int spb_stroke_separator_length=0x7f01001f;
        public static final int spb_sections_count=0x7f010020;
        public static final int spb_speed=0x7f010021;
        public static final int spb_interpolator=0x7f010022;
        public static final int spb_reversed=0x7f010023;
        public static final int spb_mirror_mode=0x7f010024;
        public static final int spb_colors=0x7f010025;

    }
    public static final class bool {
        public static final int spb_default_mirror_mode=0x7f0c0001;
        public static final int spb_default_reversed=0x7f0c0000;
    }
    public static final class color {
        public static final int common_action_bar_splitter=0x7f060009;
        /** The text color for a default wide button with a dark background.
         */
        public static final int common_signin_btn_dark_text_default=0x7f060000;
        public static final int common_signin_btn_dark_text_disabled=0x7f060002;
        public static final int common_signin_btn_dark_text_focused=0x7f060003;
        public static final int common_signin_btn_dark_text_pressed=0x7f060001;
        /** The color of a default wide button's background.
         */
        public static final int common_signin_btn_default_background=0x7f060008;
        /** The text color for a default wide button with a light background.
         */
        public static final int common_signin_btn_light_text_default=0x7f060004;
        public static final int common_signin_btn_light_text_disabled=0x7f060006;
        public static final int common_signin_btn_light_text_focused=0x7f060007;
        public static final int common_signin_btn_light_text_pressed=0x7f060005;
        
        public static final int spb_default_color=0x7f06000a;
        public static final int common_signin_btn_text_dark=0x7f06000b;
        public static final int common_signin_btn_text_light=0x7f06000c;
    }
    public static final class dimen {
    	public static final int header_height=0x7f0b0002;
    	public static final int seek_bar_piano_size_width=0x7f0b0003;
    	public static final int tv_marquee_font_size=0x7f0b0004;
    	public static final int tv_timer_font_size=0x7f0b0005;
    	public static final int key_white_text_font_size=0x7f0b0006;
    	public static final int key_black_text_font_size=0x7f0b0007;
    	
    	public static final int spb_default_stroke_separator_length=0x7f0b0000;
    	public static final int spb_default_stroke_width=0x7f0b0001;
    }
    public static final class drawable {
    	public static final int bg_seek_size_track_secondary=0x7f02000f;
    	public static final int bg_seek_size_track=0x7f02000e;
    	public static final int seek_volume_progress=0x7f020060;
    	public static final int seek_size_progress=0x7f02005e;
        public static final int bg_btns=0x7f020000;
        public static final int bg_lcd_default=0x7f020002;
        public static final int bg_lcd_pressed=0x7f020003;
        public static final int bg_lcd=0x7f020001;
        public static final int bg_media_btn_center_default=0x7f020005;
        public static final int bg_media_btn_center_pressed=0x7f020006;
        public static final int bg_media_btn_center=0x7f020004;
        public static final int bg_media_btn_left=0x7f020007;
        public static final int bg_media_btn_left_default=0x7f020008;
        public static final int bg_media_btn_left_pressed=0x7f020009;
        public static final int bg_media_btn_right_default=0x7f02000b;
        public static final int bg_media_btn_right=0x7f02000a;
        public static final int bg_media_btn_right_pressed=0x7f02000c;
        public static final int bg_piano_top=0x7f02000d;
        public static final int bg_seek_volume_track_secondary=0x7f020012;
        public static final int bg_seek_volume_track=0x7f020011;
        public static final int bg_seek_volume=0x7f020010;
        public static final int ic_launcher=0x7f02002b;
        public static final int ic_lcd_play=0x7f02002c;
        public static final int ic_lcd_record=0x7f02002d;
        public static final int ic_media_next_default=0x7f02002f;
        public static final int ic_media_next=0x7f02002e;
        public static final int ic_media_next_pressed=0x7f020030;
        public static final int ic_media_play_default=0x7f020032;
        public static final int ic_media_play=0x7f020031;
        public static final int ic_media_play_pressed=0x7f020033;
        public static final int ic_media_prev=0x7f020034;
        public static final int ic_media_prev_default=0x7f020035;
        public static final int ic_media_prev_pressed=0x7f020036;
        public static final int ic_media_record_default=0x7f020038;
        public static final int ic_media_record=0x7f020037;
        public static final int ic_media_record_pressed=0x7f020039;
        public static final int ic_media_stop=0x7f02003a;
        public static final int ic_media_stop_default=0x7f02003b;
        public static final int ic_media_stop_pressed=0x7f02003c;
        public static final int ic_piano_options_default=0x7f02003e;
        public static final int ic_piano_options=0x7f02003d;
        public static final int ic_piano_options_pressed=0x7f02003f;
        public static final int ic_plusone_medium_off_client=0x7f020040;
        public static final int ic_plusone_small_off_client=0x7f020041;
        public static final int ic_plusone_standard_off_client=0x7f020042;
        public static final int ic_plusone_tall_off_client=0x7f020043;
        public static final int ic_remove=0x7f020044;
        public static final int ic_resize_default=0x7f020046;
        public static final int ic_resize=0x7f020045;
        public static final int ic_resize_pressed=0x7f020047;
        public static final int ic_seek_mute=0x7f020048;
        public static final int ic_seek_volume=0x7f020049;
        public static final int ic_seek_volume_thumb_pressed =0x7f02004a;
        public static final int ic_settings_default=0x7f02004c;
        public static final int ic_settings=0x7f02004b;
        public static final int ic_settings_pressed=0x7f02004d;
        public static final int ic_vibrate=0x7f02004e;
        public static final int ic_vibrate_default=0x7f02004f;
        public static final int ic_vibrate_pressed=0x7f020050;
        public static final int ic_x1=0x7f020051;
        public static final int ic_x2=0x7f020052;
        public static final int ic_x3=0x7f020053;
        public static final int key_black_default=0x7f020055;
        public static final int key_black=0x7f020054;
        public static final int key_black_pressed=0x7f020056;
        public static final int key_white_both=0x7f020057;
        public static final int key_white_default=0x7f020058;
        public static final int key_white_left=0x7f020059;
        public static final int key_white_none=0x7f02005a;
        public static final int key_white_pressed=0x7f02005b;
        public static final int key_white_right=0x7f02005c;
        public static final int piano_seekbar=0x7f02005d;
        
        public static final int seek_size_thumb=0x7f02005f;
        public static final int seek_volume_thumb=0x7f020061;
        public static final int thumb=0x7f020063;
        public static final int common_signin_btn_icon_dark=0x7f020013;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020014;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020015;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020016;
        public static final int common_signin_btn_icon_disabled_light=0x7f020017;
        public static final int common_signin_btn_icon_focus_dark=0x7f020018;
        public static final int common_signin_btn_icon_focus_light=0x7f020019;
        public static final int common_signin_btn_icon_light=0x7f02001a;
        public static final int common_signin_btn_icon_normal_dark=0x7f02001b;
        public static final int common_signin_btn_icon_normal_light=0x7f02001c;
        public static final int common_signin_btn_icon_pressed_dark=0x7f02001d;
        public static final int common_signin_btn_icon_pressed_light=0x7f02001e;
        public static final int common_signin_btn_text_dark=0x7f02001f;
        public static final int common_signin_btn_text_disabled_dark=0x7f020020;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020021;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020022;
        public static final int common_signin_btn_text_disabled_light=0x7f020023;
        public static final int common_signin_btn_text_focus_dark=0x7f020024;
        public static final int common_signin_btn_text_focus_light=0x7f020025;
        public static final int common_signin_btn_text_light=0x7f020026;
        public static final int common_signin_btn_text_normal_dark=0x7f020027;
        public static final int common_signin_btn_text_normal_light=0x7f020028;
        public static final int common_signin_btn_text_pressed_dark=0x7f020029;
        public static final int common_signin_btn_text_pressed_light=0x7f02002a;
        public static final int splash=0x7f020062;
    }

    public static final class id {

        public static final int a0_6=0x7f07002f;
        public static final int a1_13=0x7f070036;
        public static final int a2_20=0x7f07003d;
        public static final int a3_27=0x7f070044;
        public static final int a4_34=0x7f07004b;
        public static final int adView=0x7f070011;
        public static final int b0_7=0x7f070030;
        public static final int b1_14=0x7f070037;
        public static final int b2_21=0x7f07003e;
        public static final int b3_28=0x7f070045;
        public static final int b4_35=0x7f07004c;
        public static final int bold=0x7f070006;
        public static final int c0_1=0x7f07002a;
        public static final int c1_8=0x7f070031;
        public static final int c2_15=0x7f070038;
        public static final int c3_22=0x7f07003f;
        public static final int c4_29=0x7f070046;
        public static final int c5_36=0x7f07004d;
        public static final int d0_2=0x7f07002b;
        public static final int d1_9=0x7f070032;
        public static final int d2_16=0x7f070039;
        public static final int d3_23=0x7f070040;
        public static final int d4_30=0x7f070047;
        public static final int e0_3=0x7f07002c;
        public static final int e1_10=0x7f070033;
        public static final int e2_17=0x7f07003a;
        public static final int e3_24=0x7f070041;
        public static final int e4_31=0x7f070048;
        public static final int f0_4=0x7f07002d;
        public static final int f1_11=0x7f070034;
        public static final int f2_18=0x7f07003b;
        public static final int f3_25=0x7f070042;
        public static final int f4_32=0x7f070049;
        public static final int flBlackKeys=0x7f07004e;
        public static final int flKeys=0x7f070028;
        public static final int flWhiteKeys=0x7f070029;
        public static final int g0_5=0x7f07002e;
        public static final int g1_12=0x7f070035;
        public static final int g2_19=0x7f07003c;
        public static final int g3_26=0x7f070043;
        public static final int g4_33=0x7f07004a;
        public static final int hybrid=0x7f070004;
        public static final int icPlay=0x7f070025;
        public static final int icRecord=0x7f070024;
        public static final int lcdView=0x7f07001e;
        public static final int light=0x7f070005;
        public static final int listView=0x7f070010;
        public static final int marqueeView=0x7f070026;
        public static final int next=0x7f07001d;
        public static final int none=0x7f070000;
        public static final int normal=0x7f070001;
        public static final int piano1=0x7f070020;
        public static final int piano2=0x7f070021;
        public static final int piano3=0x7f070022;
        public static final int pianoCounts=0x7f070012;
        public static final int pianoCountsImage=0x7f070013;
        public static final int pianoOptions=0x7f070014;
        public static final int pianoOptionsImage=0x7f070015;
        public static final int play=0x7f07001b;
        public static final int prev=0x7f070019;
        public static final int record=0x7f07001a;
        public static final int remove=0x7f07000f;
        public static final int resize=0x7f070050;
        public static final int satellite=0x7f070002;
        public static final int seekBar=0x7f070051;
        public static final int seekBarContainer=0x7f07004f;
        public static final int seekBarVolume=0x7f07001f;
        public static final int settings=0x7f070016;
        public static final int spb_interpolator_accelerate=0x7f070007;
        public static final int spb_interpolator_acceleratedecelerate=0x7f070009;
        public static final int spb_interpolator_decelerate=0x7f07000a;
        public static final int spb_interpolator_linear=0x7f070008;
        public static final int stop=0x7f07001c;
        public static final int tab_1=0x7f07000c;
        public static final int tab_2=0x7f07000d;
        public static final int tabhost=0x7f07000b;
        public static final int terrain=0x7f070003;
        public static final int timerText=0x7f070023;
        public static final int title=0x7f07000e;
        public static final int tvMarquee=0x7f070027;
        public static final int vibrate=0x7f070017;
        public static final int vibrateImage=0x7f070018;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f090000;
        public static final int spb_default_sections_count=0x7f090001;
        public static final int spb_default_interpolator=0x7f090002;
    }

    public static final class layout {
    	public static final int activity_splash=0x7f030001;
        public static final int activity_settings=0x7f030000;
        public static final int activity_tunes=0x7f030002;
        public static final int adapter_tune_item=0x7f030003;
        public static final int fragment_tunes=0x7f030004;
        public static final int main=0x7f030005;
        public static final int view_lcd=0x7f030006;
        public static final int view_piano=0x7f030007;
        public static final int view_resize_size=0x7f030008;
    }
    public static final class raw {
    	// Piano Keys
        public static final int a1=0x7f050000;
        public static final int a10=0x7f050001;
        public static final int a11=0x7f050002;
        public static final int a12=0x7f050003;
        public static final int a13=0x7f050004;
        public static final int a14=0x7f050005;
        public static final int a15=0x7f050006;
        public static final int a16=0x7f050007;
        public static final int a17=0x7f050008;
        public static final int a18=0x7f050009;
        public static final int a19=0x7f05000a;
        public static final int a2=0x7f05000b;
        public static final int a20=0x7f05000c;
        public static final int a21=0x7f05000d;
        public static final int a22=0x7f05000e;
        public static final int a23=0x7f05000f;
        public static final int a24=0x7f050010;
        public static final int a25=0x7f050011;
        public static final int a26=0x7f050012;
        public static final int a27=0x7f050013;
        public static final int a28=0x7f050014;
        public static final int a29=0x7f050015;
        public static final int a3=0x7f050016;
        public static final int a30=0x7f050017;
        public static final int a31=0x7f050018;
        public static final int a32=0x7f050019;
        public static final int a33=0x7f05001a;
        public static final int a34=0x7f05001b;
        public static final int a35=0x7f05001c;
        public static final int a36=0x7f05001d;
        public static final int a4=0x7f05001e;
        public static final int a5=0x7f05001f;
        public static final int a6=0x7f050020;
        public static final int a7=0x7f050021;
        public static final int a8=0x7f050022;
        public static final int a9=0x7f050023;
        public static final int b1=0x7f050024;
        public static final int b10=0x7f050025;
        public static final int b11=0x7f050026;
        public static final int b12=0x7f050027;
        public static final int b13=0x7f050028;
        public static final int b14=0x7f050029;
        public static final int b15=0x7f05002a;
        public static final int b16=0x7f05002b;
        public static final int b17=0x7f05002c;
        public static final int b18=0x7f05002d;
        public static final int b19=0x7f05002e;
        public static final int b2=0x7f05002f;
        public static final int b20=0x7f050030;
        public static final int b21=0x7f050031;
        public static final int b22=0x7f050032;
        public static final int b23=0x7f050033;
        public static final int b24=0x7f050034;
        public static final int b25=0x7f050035;
        public static final int b3=0x7f050036;
        public static final int b4=0x7f050037;
        public static final int b5=0x7f050038;
        public static final int b6=0x7f050039;
        public static final int b7=0x7f05003a;
        public static final int b8=0x7f05003b;
        public static final int b9=0x7f05003c;
        
    }
    public static final class string {
        public static final int my_tunes=0x7f08001e;
        public static final int ok=0x7f080020;
        public static final int cancel=0x7f080021;
        public static final int please_enter_tune_title=0x7f08001f;
        public static final int spb_default_speed=0x7f08001b;
        public static final int tunes=0x7f08001d;
        public static final int app_name=0x7f08001c;
        public static final int loading=0x7f08002c;

        // Settings
        public static final int number_of_piano_preference_title=0x7f080022;
        public static final int number_of_piano_preference_summary=0x7f080023;
        public static final int size_of_piano_preference_title=0x7f080024;
        public static final int size_of_piano_preference_summary=0x7f080025;
        public static final int vibrator_preference_title=0x7f080026;
        public static final int vibrator_preference_summary=0x7f080027;
        public static final int speed_preference_title=0x7f080028;
        public static final int speed_preference_summary=0x7f080029;
        public static final int playing_after_recording_preference_title=0x7f08002a;
        public static final int playing_after_recording_preference_summary=0x7f08002b;
        
        public static final int common_google_play_services_install_text_phone=0x7f080001;
        public static final int common_google_play_services_install_text_tablet=0x7f080002;
        public static final int common_google_play_services_install_title=0x7f080000;
        public static final int common_google_play_services_install_button=0x7f080003;
        public static final int common_google_play_services_enable_title=0x7f080004;
        public static final int common_google_play_services_enable_text=0x7f080005;
        public static final int common_google_play_services_enable_button=0x7f080006;
        public static final int common_google_play_services_update_title=0x7f080007;
        public static final int common_google_play_services_update_text=0x7f080008;
        public static final int common_google_play_services_network_error_title=0x7f080009;
        public static final int common_google_play_services_network_error_text=0x7f08000a;
        public static final int common_google_play_services_invalid_account_title=0x7f08000b;
        public static final int common_google_play_services_invalid_account_text=0x7f08000c;
        public static final int common_google_play_services_unknown_issue=0x7f08000d;
        public static final int common_google_play_services_unsupported_title=0x7f08000e;
        public static final int common_google_play_services_unsupported_text=0x7f08000f;
        public static final int common_google_play_services_unsupported_date_text=0x7f080010;
        public static final int common_google_play_services_update_button=0x7f080011;
        public static final int common_signin_button_text=0x7f080012;
        public static final int common_signin_button_text_long=0x7f080013;
        public static final int auth_client_using_bad_version_title=0x7f080014;
        public static final int auth_client_needs_enabling_title=0x7f080015;
        public static final int auth_client_needs_installation_title=0x7f080016;
        public static final int auth_client_needs_update_title=0x7f080017;
        public static final int auth_client_play_services_err_notification_msg=0x7f080018;
        public static final int auth_client_requested_by_msg=0x7f080019;
        public static final int location_client_powered_by_google=0x7f08001a;
        
        public static final int ad_unit_id=0x7f08002d;
        
    }
    public static final class style {
    	public static final int appTheme=0x7f0d0000;
    }
    public static final class xml {
        public static final int settings=0x7f040000;
    }
    public static final class styleable {
    	public static final int[] AdsAttrs = { 0x7f010000, 0x7f010001, 0x7f010002 };
    	public static final int AdsAttrs_adSize=0;
    	public static final int AdsAttrs_adSizes=1;
    	public static final int AdsAttrs_adUnitId=2;
    	
    	public static final int[] FilterView = { 0x7f010026, 0x7f010027 };
    	public static final int FilterView_filter_title=0;
    	public static final int FilterView_filter_icon=1;
    	
        public static final int[] FontStyle = { 0x7f010011, 0x7f010012, 0x7f010013 };
        public static final int FontStyle_font=0;
        public static final int FontStyle_isSymbol=1;
        public static final int FontStyle_fontType=2;
        public static final int[] MainItemView = { 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017 };
        public static final int MainItemView_title=0;
        public static final int MainItemView_subTitle=1;
        public static final int MainItemView_itemCount=2;
        public static final int MainItemView_icon=3;
        public static final int[] MapAttrs = { 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
                0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010 };
        public static final int MapAttrs_mapType=0;
        public static final int MapAttrs_cameraBearing=1;
        public static final int MapAttrs_cameraTargetLat=2;
        public static final int MapAttrs_cameraTargetLng=3;
        public static final int MapAttrs_cameraTilt=4;
        public static final int MapAttrs_cameraZoom=5;
        public static final int MapAttrs_uiCompass=6;
        public static final int MapAttrs_uiRotateGestures=7;
        public static final int MapAttrs_uiScrollGestures=8;
        public static final int MapAttrs_uiTiltGestures=9;
        public static final int MapAttrs_uiZoomControls=10;
        public static final int MapAttrs_uiZoomGestures=11;
        public static final int MapAttrs_useViewLifecycle=12;
        public static final int MapAttrs_zOrderOnTop=13;

        public static final int[] NumberPicker = { 0x7f010018, 0x7f010019, 0x7f01001a };
        public static final int NumberPicker_value=0;
        public static final int NumberPicker_max=1;
        public static final int NumberPicker_min=2;
        public static final int[] RoundedImageView = { 0x7f01001b };
        public static final int RoundedImageView_corner_radius=0;
        public static final int[] SmoothProgressBar = { 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020,
                0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025 };
        public static final int SmoothProgressBar_spbStyle=0;
        public static final int SmoothProgressBar_spb_color=1;
        public static final int SmoothProgressBar_spb_stroke_width=2;
        public static final int SmoothProgressBar_spb_stroke_separator_length=3;
        public static final int SmoothProgressBar_spb_sections_count=4;
        public static final int SmoothProgressBar_spb_speed=5;
        public static final int SmoothProgressBar_spb_interpolator=6;
        public static final int SmoothProgressBar_spb_reversed=7;
        public static final int SmoothProgressBar_spb_mirror_mode=8;
        public static final int SmoothProgressBar_spb_colors=9;
    }
}
