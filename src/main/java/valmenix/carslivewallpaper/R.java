package valmenix.carslivewallpaper;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int dialog_slide_down=0x7f040000;
        public static final int dialog_slide_up=0x7f040001;
        public static final int view_hide=0x7f040002;
        public static final int view_scale=0x7f040003;
        public static final int view_show=0x7f040004;
    }
    public static final class array {
        public static final int settings_background_change_icons=0x7f080000;
        public static final int settings_background_change_values=0x7f080001;
        public static final int settings_background_scrolling_names=0x7f080003;
        public static final int settings_background_scrolling_values=0x7f080002;
        public static final int settings_items_type=0x7f080004;
        public static final int settings_onTouch_types=0x7f080005;
        public static final int settings_sparks_types=0x7f080006;
        public static final int settingsDefault_items_type=0x7f080007;
        public static final int settingsDefault_onTouch_type=0x7f080008;
        public static final int settingsDefault_sparks_type=0x7f080009;
    }
    public static final class attr {
    }
    public static final class bool {
        public static final int settingsDefault_double_tap_enable=0x7f0a0000;
        public static final int settingsDefault_items_enable=0x7f0a0001;
        public static final int settingsDefault_onTouch_enable=0x7f0a0002;
        public static final int settingsDefault_sparks_enable=0x7f0a0003;
    }
    public static final class color {
        public static final int black=0x7f060002;
        public static final int bright_grey=0x7f060006;
        public static final int dark_grey=0x7f060004;
        public static final int dark_white=0x7f060001;
        public static final int darker_grey=0x7f060003;
        public static final int grey=0x7f060005;
        public static final int onClick=0x7f060009;
        public static final int onDisable=0x7f06000a;
        public static final int red=0x7f060007;
        public static final int white=0x7f060000;
        public static final int yellow=0x7f060008;
    }
    public static final class drawable {
        public static final int dialog_icon_star=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int icon_close=0x7f020002;
        public static final int launcher_background=0x7f020003;
        public static final int launcher_background_on=0x7f020004;
        public static final int launcher_background_over=0x7f020005;
        public static final int launcher_more=0x7f020006;
        public static final int launcher_rate=0x7f020007;
        public static final int launcher_settings=0x7f020008;
        public static final int launcher_setwallpaper=0x7f020009;
        public static final int launcher_share=0x7f02000a;
        public static final int lock=0x7f02000b;
        public static final int myads_dialog_item=0x7f02000c;
        public static final int myads_item=0x7f02000d;
        public static final int notification_small_icon=0x7f02000e;
        public static final int rounded_rectangle_white=0x7f02000f;
        public static final int social_facebook=0x7f020010;
        public static final int social_googleplus=0x7f020011;
        public static final int social_twitter=0x7f020012;
        public static final int yyy_settings_to_list=0x7f020013;
    }
    public static final class id {
        public static final int ads_latest_latestApps=0x7f0b0029;
        public static final int bottom_social_facebook=0x7f0b0002;
        public static final int bottom_social_facebook_iv=0x7f0b0003;
        public static final int bottom_social_googleplus=0x7f0b0004;
        public static final int bottom_social_googleplus_iv=0x7f0b0005;
        public static final int bottom_social_twitter=0x7f0b0000;
        public static final int bottom_social_twitter_iv=0x7f0b0001;
        public static final int dialog_myads_big=0x7f0b0006;
        public static final int dialog_myads_exit=0x7f0b000a;
        public static final int dialog_myads_icon=0x7f0b0007;
        public static final int dialog_myads_shimmer=0x7f0b0008;
        public static final int dialog_myads_tv=0x7f0b0009;
        public static final int dialog_rate_button_cancel=0x7f0b000f;
        public static final int dialog_rate_button_no=0x7f0b0010;
        public static final int dialog_rate_button_yes=0x7f0b0011;
        public static final int dialog_rate_buttons=0x7f0b000e;
        public static final int dialog_rate_description=0x7f0b000c;
        public static final int dialog_rate_icon=0x7f0b000b;
        public static final int dialog_rate_rating_bar=0x7f0b000d;
        public static final int launcher_app_name=0x7f0b0014;
        public static final int launcher_body=0x7f0b0015;
        public static final int launcher_bottom=0x7f0b0016;
        public static final int launcher_icon=0x7f0b0013;
        public static final int launcher_in_ads=0x7f0b0025;
        public static final int launcher_in_more=0x7f0b001b;
        public static final int launcher_in_more_dev_tv=0x7f0b001d;
        public static final int launcher_in_more_shimmer0=0x7f0b001c;
        public static final int launcher_in_more_shimmer1=0x7f0b001e;
        public static final int launcher_in_more_shimmer2=0x7f0b001f;
        public static final int launcher_in_more_tv=0x7f0b0020;
        public static final int launcher_in_rate=0x7f0b0021;
        public static final int launcher_in_rate_tv=0x7f0b0022;
        public static final int launcher_in_set_wallpaper=0x7f0b0017;
        public static final int launcher_in_set_wallpaper_tv=0x7f0b0018;
        public static final int launcher_in_setting=0x7f0b0019;
        public static final int launcher_in_setting_tv=0x7f0b001a;
        public static final int launcher_in_share=0x7f0b0023;
        public static final int launcher_in_share_tv=0x7f0b0024;
        public static final int launcher_top=0x7f0b0012;
        public static final int loading_app_name=0x7f0b0026;
        public static final int loading_loading=0x7f0b0027;
        public static final int loading_pg=0x7f0b0028;
        public static final int myads_gw=0x7f0b002a;
        public static final int myads_item_big=0x7f0b002b;
        public static final int myads_item_icon=0x7f0b002c;
        public static final int settings_ads=0x7f0b002d;
        public static final int settings_ads_shimmer=0x7f0b002e;
        public static final int settings_ads_tv1=0x7f0b002f;
        public static final int settings_ads_tv2=0x7f0b0030;
        public static final int settings_body=0x7f0b0031;
        public static final int settings_body_ads=0x7f0b0032;
        public static final int settings_bottom=0x7f0b0033;
        public static final int settings_list_accept=0x7f0b0041;
        public static final int settings_list_cancel=0x7f0b0042;
        public static final int settings_list_lw=0x7f0b0040;
        public static final int settings_list_tv=0x7f0b003f;
        public static final int widget_iv=0x7f0b0034;
        public static final int yyy_settings_category_ll=0x7f0b0036;
        public static final int yyy_settings_category_tv=0x7f0b0035;
        public static final int yyy_settings_checkbox_cb=0x7f0b0038;
        public static final int yyy_settings_checkbox_enable=0x7f0b003e;
        public static final int yyy_settings_checkbox_image_block=0x7f0b003a;
        public static final int yyy_settings_checkbox_image_cb=0x7f0b003b;
        public static final int yyy_settings_checkbox_image_iv=0x7f0b0039;
        public static final int yyy_settings_checkbox_text_cb=0x7f0b003d;
        public static final int yyy_settings_checkbox_text_tv=0x7f0b003c;
        public static final int yyy_settings_checkbox_tv=0x7f0b0037;
        public static final int yyy_settings_seekbar_enable=0x7f0b0046;
        public static final int yyy_settings_seekbar_percents=0x7f0b0044;
        public static final int yyy_settings_seekbar_sb=0x7f0b0045;
        public static final int yyy_settings_seekbar_title=0x7f0b0043;
        public static final int yyy_settings_textview_enable=0x7f0b0048;
        public static final int yyy_settings_textview_tv=0x7f0b0047;
    }
    public static final class integer {
        public static final int settingsDefault_background_onStart=0x7f090000;
        public static final int settingsDefault_items_quantity=0x7f090002;
        public static final int settingsDefault_items_size=0x7f090003;
        public static final int settingsDefault_items_speed=0x7f090004;
        public static final int settingsDefault_onTouch_quantity=0x7f090005;
        public static final int settingsDefault_onTouch_size=0x7f090006;
        public static final int settingsDefault_onTouch_speed=0x7f090007;
        public static final int settingsDefault_scrolling_value=0x7f090001;
        public static final int settingsDefault_sparks_quantity=0x7f090008;
        public static final int settingsDefault_sparks_size=0x7f090009;
        public static final int settingsDefault_sparks_speed=0x7f09000a;
    }
    public static final class layout {
        public static final int bottom_social=0x7f030000;
        public static final int dialog_myads=0x7f030001;
        public static final int dialog_rate=0x7f030002;
        public static final int launcher=0x7f030003;
        public static final int launcher_in=0x7f030004;
        public static final int loading=0x7f030005;
        public static final int myads=0x7f030006;
        public static final int myads_item=0x7f030007;
        public static final int settings=0x7f030008;
        public static final int widget=0x7f030009;
        public static final int yyy_settings=0x7f03000a;
        public static final int yyy_settings_category=0x7f03000b;
        public static final int yyy_settings_checkbox=0x7f03000c;
        public static final int yyy_settings_checkbox_image=0x7f03000d;
        public static final int yyy_settings_checkbox_text=0x7f03000e;
        public static final int yyy_settings_line=0x7f03000f;
        public static final int yyy_settings_list=0x7f030010;
        public static final int yyy_settings_seekbar=0x7f030011;
        public static final int yyy_settings_textview=0x7f030012;
    }
    public static final class string {
        public static final int app_name=0x7f070004;
        public static final int dialog_rate_cancel=0x7f070001;
        public static final int dialog_rate_description=0x7f070000;
        public static final int dialog_rate_no=0x7f070002;
        public static final int dialog_rate_yes=0x7f070003;
        public static final int latest_latestApps=0x7f07000c;
        public static final int launcher_more=0x7f07000a;
        public static final int launcher_more_dev=0x7f07000b;
        public static final int launcher_rate=0x7f070008;
        public static final int launcher_setWallpaper=0x7f070006;
        public static final int launcher_settings=0x7f070007;
        public static final int launcher_share=0x7f070009;
        public static final int loading=0x7f070005;
        public static final int other_facebook_ads_id=0x7f07000e;
        public static final int other_my_ads=0x7f07000d;
        public static final int settings_background=0x7f070010;
        public static final int settings_background_scrolling=0x7f070011;
        public static final int settings_double_tap=0x7f070012;
        public static final int settings_enable=0x7f070013;
        public static final int settings_items_title=0x7f070018;
        public static final int settings_onTouch_title=0x7f070019;
        public static final int settings_quantity=0x7f070014;
        public static final int settings_size=0x7f070015;
        public static final int settings_sparks_title=0x7f07001a;
        public static final int settings_speed=0x7f070016;
        public static final int settings_title=0x7f07000f;
        public static final int settings_types=0x7f070017;
        public static final int settingsDefault_background_value=0x7f07001b;
        public static final int social_developer_account=0x7f070020;
        public static final int social_facebook=0x7f07001e;
        public static final int social_googleplus=0x7f07001f;
        public static final int social_share=0x7f070021;
        public static final int social_text=0x7f07001c;
        public static final int social_twitter=0x7f07001d;
    }
    public static final class xml {
        public static final int lwp_resource=0x7f050000;
        public static final int lwp_settings_widget=0x7f050001;
    }
}
