package com.garbevan.megawallpaper.galaxy1;

public final class R {
    public static final class array {
        public static final int animation_id=0x7f050007;
        public static final int animation_name=0x7f050006;
        public static final int texture_bg_id=0x7f050001;
        public static final int texture_bg_name=0x7f050000;
        public static final int texture_cam_id=0x7f050005;
        public static final int texture_cam_name=0x7f050004;
        public static final int texture_planet_id=0x7f050003;
        public static final int texture_planet_name=0x7f050002;
    }
    public static final class attr {
        public static final int adAlignment=0x7f010002;
        public static final int adType=0x7f010001;
        public static final int age=0x7f010004;
        public static final int appID=0x7f010000;
        public static final int gender=0x7f010005;
        public static final int keywords=0x7f010006;
        public static final int optionalAdHeight=0x7f01000a;
        public static final int optionalAdWidth=0x7f010009;
        public static final int refreshInterval=0x7f010003;
        public static final int requiredAdHeight=0x7f010008;
        public static final int requiredAdWidth=0x7f010007;
    }
    public static final class drawable {
        public static final int alien_attack=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int iconesearchfinal2=0x7f020002;
        public static final int item_planetorange=0x7f020003;
        public static final int logo_galaxy=0x7f020004;
        public static final int logo_new=0x7f020005;
        public static final int notification_icon=0x7f020006;
        public static final int purchase_galaxy=0x7f020007;
        public static final int space_station=0x7f020008;
        public static final int splashscreen=0x7f020009;
        public static final int tab_picto_help=0x7f02000a;
        public static final int tab_picto_more=0x7f02000b;
        public static final int tab_picto_settings=0x7f02000c;
        public static final int widget_bg_03=0x7f02000d;
        public static final int widget_carousel_03=0x7f02000e;
        public static final int widget_install=0x7f02000f;
        public static final int widget_search=0x7f020010;
        public static final int widget_searchbar_03=0x7f020011;
    }
    public static final class id {
        public static final int BOTTOM_CENTER=0x7f060007;
        public static final int BOTTOM_LEFT=0x7f060006;
        public static final int BOTTOM_RIGHT=0x7f060008;
        public static final int Banner=0x7f060000;
        public static final int CENTER=0x7f06000a;
        public static final int CENTER_LEFT=0x7f060009;
        public static final int CENTER_RIGHT=0x7f06000b;
        public static final int Interstitial=0x7f060002;
        public static final int MoreTextViewTitle=0x7f060024;
        public static final int RadioGroup01=0x7f06002e;
        public static final int RadioGroup02=0x7f060032;
        public static final int SettingsButtonSave=0x7f060037;
        public static final int TOP_CENTER=0x7f060004;
        public static final int TOP_LEFT=0x7f060003;
        public static final int TOP_RIGHT=0x7f060005;
        public static final int Text=0x7f060001;
        public static final int TextView01=0x7f06002b;
        public static final int TextView02=0x7f06002c;
        public static final int TextView03=0x7f060030;
        public static final int TextView04=0x7f06002f;
        public static final int TextView5=0x7f060035;
        public static final int adIntertitial=0x7f06000c;
        public static final int buttonPremium=0x7f060029;
        public static final int itemCheckBox=0x7f06001d;
        public static final int item_icon=0x7f06001a;
        public static final int item_text=0x7f06001c;
        public static final int item_title=0x7f06001b;
        public static final int layoutListAnims=0x7f060034;
        public static final int layoutListBg=0x7f06002d;
        public static final int layoutListCam=0x7f060036;
        public static final int layoutListPlanet=0x7f060031;
        public static final int layoutPurchaseReply=0x7f060017;
        public static final int layoutSettingsAll=0x7f060027;
        public static final int layoutSettingsButtons=0x7f06002a;
        public static final int layoutSettingsPremium=0x7f060028;
        public static final int listAppLayout=0x7f060026;
        public static final int moreTextViewInstall=0x7f060025;
        public static final int notifButtonNo=0x7f06000f;
        public static final int notifTextViewMessage=0x7f06000d;
        public static final int notifsButtonRate=0x7f06000e;
        public static final int purchaseButton=0x7f060014;
        public static final int purchaseButtonCancel=0x7f060016;
        public static final int purchaseDescription=0x7f060012;
        public static final int purchaseImage=0x7f060011;
        public static final int purchaseInformationButton=0x7f060015;
        public static final int purchasePrice=0x7f060013;
        public static final int purchaseProgressBar=0x7f060019;
        public static final int purchaseReplyText=0x7f060018;
        public static final int scrollView1=0x7f060010;
        public static final int settingsButtonInstall=0x7f060023;
        public static final int settingsTextViewInstall=0x7f060022;
        public static final int textView1=0x7f06001e;
        public static final int textView2=0x7f060020;
        public static final int textView3=0x7f060033;
        public static final int viralityLayout=0x7f06001f;
        public static final int viralityTextView=0x7f060021;
        public static final int widgetImageView1=0x7f060038;
        public static final int widgetImageView3=0x7f060039;
    }
    public static final class layout {
        public static final int ad_view=0x7f030000;
        public static final int app_main=0x7f030001;
        public static final int app_notif22=0x7f030002;
        public static final int app_purchase=0x7f030003;
        public static final int item_app=0x7f030004;
        public static final int item_object=0x7f030005;
        public static final int notif_tuto=0x7f030006;
        public static final int notif_virality=0x7f030007;
        public static final int sub_install=0x7f030008;
        public static final int sub_install22=0x7f030009;
        public static final int sub_more=0x7f03000a;
        public static final int sub_settings=0x7f03000b;
        public static final int widget_search=0x7f03000c;
    }
    public static final class string {
        public static final int analytics_account=0x7f07004b;
        public static final int app_name=0x7f070000;
        public static final int app_pref_allinfo=0x7f07003a;
        public static final int app_pref_animation=0x7f07003f;
        public static final int app_pref_background=0x7f070042;
        public static final int app_pref_background_index=0x7f070041;
        public static final int app_pref_call2rate=0x7f07003c;
        public static final int app_pref_cam=0x7f070045;
        public static final int app_pref_cam_index=0x7f070049;
        public static final int app_pref_hdpaper=0x7f070040;
        public static final int app_pref_ispopupvirality=0x7f07003e;
        public static final int app_pref_ispremium=0x7f070047;
        public static final int app_pref_issearch=0x7f07003d;
        public static final int app_pref_isused=0x7f07003b;
        public static final int app_pref_notifindex=0x7f070048;
        public static final int app_pref_planet=0x7f070044;
        public static final int app_pref_planet_index=0x7f070043;
        public static final int app_pref_premium=0x7f070046;
        public static final int app_search=0x7f070001;
        public static final int app_version=0x7f070002;
        public static final int inneractive_id=0x7f070052;
        public static final int inneractive_package=0x7f070051;
        public static final int install_Button=0x7f07001c;
        public static final int install_message_part1=0x7f070019;
        public static final int install_message_part2=0x7f07001a;
        public static final int install_message_part3=0x7f07001b;
        public static final int menu_install=0x7f07001d;
        public static final int menu_more=0x7f07001f;
        public static final int menu_settings=0x7f07001e;
        public static final int purchase_button=0x7f07002d;
        public static final int purchase_button_already=0x7f070032;
        public static final int purchase_button_cancel=0x7f07002e;
        public static final int purchase_checking=0x7f070033;
        public static final int purchase_error=0x7f070034;
        public static final int purchase_item_description=0x7f07002f;
        public static final int purchase_item_id=0x7f070031;
        public static final int purchase_item_price=0x7f070030;
        public static final int purchase_nothing=0x7f070038;
        public static final int purchase_notif_message_buttonlater=0x7f070012;
        public static final int purchase_notif_message_buttonno=0x7f070013;
        public static final int purchase_notif_message_buttonok=0x7f070011;
        public static final int purchase_notif_message_part1=0x7f07000f;
        public static final int purchase_notif_message_part2=0x7f070010;
        public static final int purchase_process=0x7f070037;
        public static final int purchase_purchaseditem=0x7f070035;
        public static final int purchase_restoration=0x7f070036;
        public static final int purchase_success=0x7f070039;
        public static final int rateme_notif_message_buttonlater=0x7f07000d;
        public static final int rateme_notif_message_buttonno=0x7f07000e;
        public static final int rateme_notif_message_buttonok=0x7f07000c;
        public static final int rateme_notif_message_part1=0x7f07000a;
        public static final int rateme_notif_message_part2=0x7f07000b;
        public static final int settings_activate_anim=0x7f070022;
        public static final int settings_animation_alien=0x7f070024;
        public static final int settings_animation_station=0x7f070023;
        public static final int settings_animations=0x7f070021;
        public static final int settings_camera=0x7f070029;
        public static final int settings_getmorefun=0x7f07002b;
        public static final int settings_planet=0x7f070027;
        public static final int settings_planet_change=0x7f070028;
        public static final int settings_premium_button=0x7f070020;
        public static final int settings_save=0x7f07002a;
        public static final int settings_sky=0x7f070025;
        public static final int settings_sky_change=0x7f070026;
        public static final int settings_taptoinstall=0x7f07002c;
        public static final int share_notif_message_buttonlater=0x7f070017;
        public static final int share_notif_message_buttonno=0x7f070018;
        public static final int share_notif_message_buttonok=0x7f070016;
        public static final int share_notif_message_part1=0x7f070014;
        public static final int share_notif_message_part2=0x7f070015;
        public static final int stillhere_notif_message_part1=0x7f070008;
        public static final int stillhere_notif_message_part2=0x7f070009;
        public static final int stillhere_notif_title=0x7f070007;
        public static final int tracking_mopub=0x7f07004e;
        public static final int tracking_sien_content=0x7f07004d;
        public static final int tracking_sien_id=0x7f07004c;
        public static final int url_notif=0x7f070050;
        public static final int url_smarturl=0x7f07004f;
        public static final int wallpaper_description=0x7f070006;
        public static final int wallpaper_name=0x7f070004;
        public static final int wallpaper_package=0x7f070005;
        public static final int wallpaper_pref=0x7f07004a;
        public static final int widget_name=0x7f070003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
    public static final class styleable {
        public static final int com_inneractive_api_ads_InneractiveAd_adAlignment=2;
        public static final int com_inneractive_api_ads_InneractiveAd_adType=1;
        public static final int com_inneractive_api_ads_InneractiveAd_age=4;
        public static final int com_inneractive_api_ads_InneractiveAd_appID=0;
        public static final int com_inneractive_api_ads_InneractiveAd_gender=5;
        public static final int com_inneractive_api_ads_InneractiveAd_keywords=6;
        public static final int com_inneractive_api_ads_InneractiveAd_optionalAdHeight=10;
        public static final int com_inneractive_api_ads_InneractiveAd_optionalAdWidth=9;
        public static final int com_inneractive_api_ads_InneractiveAd_refreshInterval=3;
        public static final int com_inneractive_api_ads_InneractiveAd_requiredAdHeight=8;
        public static final int com_inneractive_api_ads_InneractiveAd_requiredAdWidth=7;
        public static final int[] com_inneractive_api_ads_InneractiveAd=
        {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a
        };
    }
    public static final class xml {
        public static final int wallpaper_info=0x7f040000;
        public static final int widget_info=0x7f040001;
    }
}
