package com.calnedex.valladex;

public final class R {
    public static final class anim {
        public static final int fast_fade_in=0x7f01001c;
    }
    public static final class attr {
        public static final int font=0x7f0300bd;
        public static final int fontProviderAuthority=0x7f0300bf;
        public static final int fontProviderCerts=0x7f0300c0;
        public static final int fontProviderFetchStrategy=0x7f0300c1;
        public static final int fontProviderFetchTimeout=0x7f0300c2;
        public static final int fontProviderPackage=0x7f0300c3;
        public static final int fontProviderQuery=0x7f0300c4;
        public static final int fontStyle=0x7f0300c5;
        public static final int fontWeight=0x7f0300c6;
    }
    public static final class bool {
        public static final int abc_action_bar_embed_tabs=0x7f040000;
    }
    public static final class color {
        public static final int notification_action_color_filter=0x7f0501f2;
        public static final int notification_icon_bg_color=0x7f0501f3;
        public static final int notification_material_background_media_default_color=0x7f0501f4;
        public static final int primary_text_default_material_dark=0x7f050201;
        public static final int ripple_material_light=0x7f05020c;
        public static final int secondary_text_default_material_dark=0x7f05020d;
        public static final int secondary_text_default_material_light=0x7f05020e;
    }
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material=0x7f060055;
        public static final int compat_button_inset_vertical_material=0x7f060056;
        public static final int compat_button_padding_horizontal_material=0x7f060057;
        public static final int compat_button_padding_vertical_material=0x7f060058;
        public static final int compat_control_corner_material=0x7f060059;
        public static final int notification_action_icon_size=0x7f060113;
        public static final int notification_action_text_size=0x7f060114;
        public static final int notification_big_circle_margin=0x7f060115;
        public static final int notification_content_margin_start=0x7f060116;
        public static final int notification_large_icon_height=0x7f060117;
        public static final int notification_large_icon_width=0x7f060118;
        public static final int notification_main_column_padding_top=0x7f060119;
        public static final int notification_media_narrow_margin=0x7f06011a;
        public static final int notification_right_icon_size=0x7f06011b;
        public static final int notification_right_side_padding_top=0x7f06011c;
        public static final int notification_small_icon_background_padding=0x7f06011d;
        public static final int notification_small_icon_size_as_large=0x7f06011e;
        public static final int notification_subtext_size=0x7f06011f;
        public static final int notification_top_pad=0x7f060120;
        public static final int notification_top_pad_large_text=0x7f060121;
    }
    public static final class drawable {
        public static final int notification_action_background=0x7f0701b4;
        public static final int notification_bg=0x7f0701b5;
        public static final int notification_bg_low=0x7f0701b6;
        public static final int notification_bg_low_normal=0x7f0701b7;
        public static final int notification_bg_low_pressed=0x7f0701b8;
        public static final int notification_bg_normal=0x7f0701b9;
        public static final int notification_bg_normal_pressed=0x7f0701ba;
        public static final int notification_icon_background=0x7f0701bb;
        public static final int notification_template_icon_bg=0x7f0701bc;
        public static final int notification_template_icon_low_bg=0x7f0701bd;
        public static final int notification_tile_bg=0x7f0701be;
        public static final int notify_panel_notification_icon_bg=0x7f0701bf;
        public static final int wheel_bg=0x7f0701ee;
        public static final int wheel_val=0x7f0701ef;
    }
    public static final class id {
        public static final int action0=0x7f080006;
        public static final int action_container=0x7f08000e;
        public static final int action_divider=0x7f080010;
        public static final int action_image=0x7f080011;
        public static final int action_text=0x7f080017;
        public static final int actions=0x7f080018;
        public static final int async=0x7f08002b;
        public static final int blocking=0x7f08003a;
        public static final int cancel_action=0x7f08006b;
        public static final int chronometer=0x7f080083;
        public static final int end_padder=0x7f0800c4;
        public static final int forever=0x7f0800e9;
        public static final int icon=0x7f0800fd;
        public static final int icon_group=0x7f0800ff;
        public static final int info=0x7f08010d;
        public static final int italic=0x7f08010f;
        public static final int line1=0x7f080138;
        public static final int line3=0x7f080139;
        public static final int media_actions=0x7f0801cb;
        public static final int normal=0x7f080200;
        public static final int notification_background=0x7f080201;
        public static final int notification_main_column=0x7f080202;
        public static final int notification_main_column_container=0x7f080203;
        public static final int right_icon=0x7f080248;
        public static final int right_side=0x7f08024c;
        public static final int status_bar_latest_event_content=0x7f0802be;
        public static final int text=0x7f0802ea;
        public static final int text2=0x7f0802ec;
        public static final int time=0x7f080300;
        public static final int title=0x7f080302;
    }
    public static final class integer {
        public static final int cancel_button_image_alpha=0x7f090005;
        public static final int status_bar_notification_info_maxnum=0x7f09000b;
    }
    public static final class layout {
        public static final int notification_action=0x7f0a0110;
        public static final int notification_action_tombstone=0x7f0a0111;
        public static final int notification_media_action=0x7f0a0112;
        public static final int notification_media_cancel_action=0x7f0a0113;
        public static final int notification_template_big_media=0x7f0a0114;
        public static final int notification_template_big_media_custom=0x7f0a0115;
        public static final int notification_template_big_media_narrow=0x7f0a0116;
        public static final int notification_template_big_media_narrow_custom=0x7f0a0117;
        public static final int notification_template_custom_big=0x7f0a0118;
        public static final int notification_template_icon_group=0x7f0a0119;
        public static final int notification_template_lines_media=0x7f0a011a;
        public static final int notification_template_media=0x7f0a011b;
        public static final int notification_template_media_custom=0x7f0a011c;
        public static final int notification_template_part_chronometer=0x7f0a011d;
        public static final int notification_template_part_time=0x7f0a011e;
    }
    public static final class string {
        public static final int app_name=0x7f0e00ab;
        public static final int data_count_zero=0x7f0e0107;
        public static final int http_network_error=0x7f0e0144;
        public static final int status_bar_notification_info_overflow=0x7f0e0209;
    }
    public static final class style {
        public static final int TextAppearance_Compat_Notification=0x7f0f0153;
        public static final int TextAppearance_Compat_Notification_Info=0x7f0f0154;
        public static final int TextAppearance_Compat_Notification_Info_Media=0x7f0f0155;
        public static final int TextAppearance_Compat_Notification_Line2=0x7f0f0156;
        public static final int TextAppearance_Compat_Notification_Line2_Media=0x7f0f0157;
        public static final int TextAppearance_Compat_Notification_Media=0x7f0f0158;
        public static final int TextAppearance_Compat_Notification_Time=0x7f0f0159;
        public static final int TextAppearance_Compat_Notification_Time_Media=0x7f0f015a;
        public static final int TextAppearance_Compat_Notification_Title=0x7f0f015b;
        public static final int TextAppearance_Compat_Notification_Title_Media=0x7f0f015c;
        public static final int Widget_Compat_NotificationActionContainer=0x7f0f01d2;
        public static final int Widget_Compat_NotificationActionText=0x7f0f01d3;
    }
    public static final class styleable {
        public static final int[] FontFamily={0x7f0300bf, 0x7f0300c0, 0x7f0300c1, 0x7f0300c2, 0x7f0300c3, 0x7f0300c4};
        public static final int FontFamily_fontProviderAuthority=0;
        public static final int FontFamily_fontProviderCerts=1;
        public static final int FontFamily_fontProviderFetchStrategy=2;
        public static final int FontFamily_fontProviderFetchTimeout=3;
        public static final int FontFamily_fontProviderPackage=4;
        public static final int FontFamily_fontProviderQuery=5;
        public static final int[] FontFamilyFont={0x7f0300bd, 0x7f0300c5, 0x7f0300c6};
        public static final int FontFamilyFont_font=0;
        public static final int FontFamilyFont_fontStyle=1;
        public static final int FontFamilyFont_fontWeight=2;
    }
}
