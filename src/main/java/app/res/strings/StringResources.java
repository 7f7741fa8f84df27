/*
 * Holds 167 public static int identifiers, one per string name, with no methods; callers read a
 * field and pass its value on. Values are distinct and rise strictly in declaration order, from
 * 0x7f12000a to 0x7f12060a, with gaps where a number is left unused. The 19 names this class
 * shares with ChatStringResources carry equal values there, so either class yields the same number
 * for those names. The fields are not final, so each read fetches the current value at run time,
 * and none can be used where Java needs a constant, such as a case label or annotation value.
 */
package app.res.strings;

/**
 * Each field is written only by its initializer here. Because the fields are static and not final,
 * an assignment made elsewhere would change what every later reader sees, and it would leave the
 * same-named field in ChatStringResources unchanged.
 */
public final class StringResources {
    /**
     * The first eight values, 0x7f12000a through 0x7f120011, are consecutive and equal the first
     * eight in ChatStringResources.
     */
    public static int abc_action_bar_home_description = 0x7f12000a;

    public static int abc_action_bar_up_description = 0x7f12000b;

    public static int abc_action_menu_overflow_description = 0x7f12000c;

    public static int abc_action_mode_done = 0x7f12000d;

    public static int abc_activity_chooser_view_see_all = 0x7f12000e;

    public static int abc_activitychooserview_choose_application = 0x7f12000f;

    public static int abc_capital_off = 0x7f120010;

    public static int abc_capital_on = 0x7f120011;

    /**
     * These are ten consecutive values, 0x7f120012 to 0x7f12001b, that ChatStringResources does
     * not declare: 0x12 plus nine steps reaches 0x1b, one step per field.
     */
    public static int abc_menu_alt_shortcut_label = 0x7f120012;

    public static int abc_menu_ctrl_shortcut_label = 0x7f120013;

    public static int abc_menu_delete_shortcut_label = 0x7f120014;

    public static int abc_menu_enter_shortcut_label = 0x7f120015;

    public static int abc_menu_function_shortcut_label = 0x7f120016;

    public static int abc_menu_meta_shortcut_label = 0x7f120017;

    public static int abc_menu_shift_shortcut_label = 0x7f120018;

    public static int abc_menu_space_shortcut_label = 0x7f120019;

    public static int abc_menu_sym_shortcut_label = 0x7f12001a;

    public static int abc_prepend_shortcut_label = 0x7f12001b;

    /**
     * Nine consecutive values, 0x7f12001c to 0x7f120024, resume the run shared with
     * ChatStringResources under the same names and numbers.
     */
    public static int abc_search_hint = 0x7f12001c;

    public static int abc_searchview_description_clear = 0x7f12001d;

    public static int abc_searchview_description_query = 0x7f12001e;

    public static int abc_searchview_description_search = 0x7f12001f;

    public static int abc_searchview_description_submit = 0x7f120020;

    public static int abc_searchview_description_voice = 0x7f120021;

    public static int abc_shareactionprovider_share_with = 0x7f120022;

    public static int abc_shareactionprovider_share_with_application = 0x7f120023;

    public static int abc_toolbar_collapse_description = 0x7f120024;

    /**
     * Gaps open here. The value jumps from 0x7f120024 to 0x7f120054, then to 0x7f1200db and
     * 0x7f1200de, so 0x7f1200dc and 0x7f1200dd belong to no field in this class.
     */
    public static int appbar_scrolling_view_behavior = 0x7f120054;

    public static int bottom_sheet_behavior = 0x7f1200db;

    public static int bottomsheet_action_expand_halfway = 0x7f1200de;

    /**
     * Values 0x7f12011f through 0x7f120121 are consecutive, and the gap below them holds
     * 0x7f1200f5, which only ChatStringResources uses.
     */
    public static int character_counter_content_description = 0x7f12011f;

    public static int character_counter_overflowed_content_description = 0x7f120120;

    public static int character_counter_pattern = 0x7f120121;

    /**
     * The chucker_ run has 64 fields with no gap: 0x7f120176 minus 0x7f120137 is 0x3f, or 63, plus
     * one for the first field. Its names appear in alphabetical order, and the values rise with
     * them.
     */
    public static int chucker_binary_data = 0x7f120137;

    public static int chucker_body_content_truncated = 0x7f120138;

    public static int chucker_body_empty = 0x7f120139;

    public static int chucker_body_omitted = 0x7f12013a;

    public static int chucker_body_unexpected_eof = 0x7f12013b;

    public static int chucker_cancel = 0x7f12013c;

    public static int chucker_check_readme = 0x7f12013d;

    public static int chucker_clear = 0x7f12013e;

    public static int chucker_clear_http_confirmation = 0x7f12013f;

    public static int chucker_clear_throwable_confirmation = 0x7f120140;

    public static int chucker_duration = 0x7f120141;

    public static int chucker_encode_url = 0x7f120142;

    public static int chucker_export = 0x7f120143;

    public static int chucker_export_empty_text = 0x7f120144;

    public static int chucker_export_http_confirmation = 0x7f120145;

    public static int chucker_export_no_file = 0x7f120146;

    public static int chucker_export_postfix = 0x7f120147;

    public static int chucker_export_prefix = 0x7f120148;

    public static int chucker_export_separator = 0x7f120149;

    public static int chucker_file_not_saved = 0x7f12014a;

    public static int chucker_file_saved = 0x7f12014b;

    public static int chucker_http_notification_title = 0x7f12014c;

    public static int chucker_method = 0x7f12014d;

    public static int chucker_name = 0x7f12014e;

    public static int chucker_network_notification_category = 0x7f12014f;

    public static int chucker_network_tutorial = 0x7f120150;

    public static int chucker_no = 0x7f120151;

    public static int chucker_overview = 0x7f120152;

    public static int chucker_protocol = 0x7f120153;

    /**
     * As a check, chucker_request is 0x7f120154, which is 0x1d, or 29, steps after
     * chucker_binary_data, so it is the thirtieth field of the run.
     */
    public static int chucker_request = 0x7f120154;

    public static int chucker_request_is_empty = 0x7f120155;

    public static int chucker_request_not_ready = 0x7f120156;

    public static int chucker_request_size = 0x7f120157;

    public static int chucker_request_time = 0x7f120158;

    public static int chucker_response = 0x7f120159;

    public static int chucker_response_is_empty = 0x7f12015a;

    public static int chucker_response_size = 0x7f12015b;

    public static int chucker_response_time = 0x7f12015c;

    public static int chucker_save = 0x7f12015d;

    public static int chucker_save_failed_to_open_document = 0x7f12015e;

    public static int chucker_search = 0x7f12015f;

    public static int chucker_setup = 0x7f120160;

    public static int chucker_share = 0x7f120161;

    public static int chucker_share_all_transactions_subject = 0x7f120162;

    public static int chucker_share_all_transactions_title = 0x7f120163;

    public static int chucker_share_as_curl = 0x7f120164;

    public static int chucker_share_as_file = 0x7f120165;

    public static int chucker_share_as_text = 0x7f120166;

    public static int chucker_share_throwable_content = 0x7f120167;

    public static int chucker_share_throwable_subject = 0x7f120168;

    public static int chucker_share_throwable_title = 0x7f120169;

    public static int chucker_share_transaction_subject = 0x7f12016a;

    public static int chucker_share_transaction_title = 0x7f12016b;

    /**
     * chucker_ssl at 0x7f12016c starts the last eleven fields of the run, which ends at
     * chucker_yes, 0x7f120176.
     */
    public static int chucker_ssl = 0x7f12016c;

    public static int chucker_status = 0x7f12016d;

    public static int chucker_tab_errors = 0x7f12016e;

    public static int chucker_tab_network = 0x7f12016f;

    public static int chucker_throwable_notification_category = 0x7f120170;

    public static int chucker_throwable_tutorial = 0x7f120171;

    public static int chucker_tls_cipher_suite = 0x7f120172;

    public static int chucker_tls_version = 0x7f120173;

    public static int chucker_total_size = 0x7f120174;

    public static int chucker_url = 0x7f120175;

    public static int chucker_yes = 0x7f120176;

    /**
     * After the chucker_ run, the next value skips to 0x7f12017a, and the spacing stays uneven
     * through icon_content_description at 0x7f1202d8. ChatStringResources.failed_to_load_chat,
     * 0x7f12029e, falls in one of these gaps, between 0x7f12029a and 0x7f1202cc.
     */
    public static int clear_text_end_icon_content_description = 0x7f12017a;

    public static int error_icon_content_description = 0x7f12025c;

    public static int exposed_dropdown_menu_content_description = 0x7f120298;

    public static int fab_transformation_scrim_behavior = 0x7f120299;

    public static int fab_transformation_sheet_behavior = 0x7f12029a;

    public static int hide_bottom_view_on_scroll_behavior = 0x7f1202cc;

    public static int icon_content_description = 0x7f1202d8;

    /**
     * item_view_role_description, 0x7f1203e6, is followed by a jump of 0x98 to 0x7f12047e.
     */
    public static int item_view_role_description = 0x7f1203e6;

    /**
     * The material_ run leaves 0x7f120480 unused between material_clock_toggle_content_description
     * and material_hour_selection. It also leaves 0x7f12048c unused between
     * material_slider_range_start and material_timepicker_am.
     */
    public static int material_clock_display_divider = 0x7f12047e;

    public static int material_clock_toggle_content_description = 0x7f12047f;

    public static int material_hour_selection = 0x7f120481;

    public static int material_hour_suffix = 0x7f120482;

    public static int material_minute_selection = 0x7f120483;

    public static int material_minute_suffix = 0x7f120484;

    /**
     * Five material_motion_easing_ values, 0x7f120485 to 0x7f120489, run without a gap.
     */
    public static int material_motion_easing_accelerated = 0x7f120485;

    public static int material_motion_easing_decelerated = 0x7f120486;

    public static int material_motion_easing_emphasized = 0x7f120487;

    public static int material_motion_easing_linear = 0x7f120488;

    public static int material_motion_easing_standard = 0x7f120489;

    public static int material_slider_range_end = 0x7f12048a;

    public static int material_slider_range_start = 0x7f12048b;

    /**
     * Seven material_timepicker_ values, 0x7f12048d to 0x7f120493, run without a gap.
     */
    public static int material_timepicker_am = 0x7f12048d;

    public static int material_timepicker_clock_mode_description = 0x7f12048e;

    public static int material_timepicker_hour = 0x7f12048f;

    public static int material_timepicker_minute = 0x7f120490;

    public static int material_timepicker_pm = 0x7f120491;

    public static int material_timepicker_select_time = 0x7f120492;

    public static int material_timepicker_text_input_mode_description = 0x7f120493;

    /**
     * The mtrl_ run starts at 0x7f1204c4 and then jumps to 0x7f1204d0. Inside it, 0x7f1204d5,
     * 0x7f1204d7, 0x7f1204de, 0x7f1204e3, 0x7f1204ec and 0x7f1204f3 are used by no field here.
     */
    public static int mtrl_badge_numberless_content_description = 0x7f1204c4;

    public static int mtrl_chip_close_icon_content_description = 0x7f1204d0;

    public static int mtrl_exceed_max_badge_number_content_description = 0x7f1204d1;

    public static int mtrl_exceed_max_badge_number_suffix = 0x7f1204d2;

    public static int mtrl_picker_a11y_next_month = 0x7f1204d3;

    public static int mtrl_picker_a11y_prev_month = 0x7f1204d4;

    public static int mtrl_picker_announce_current_selection = 0x7f1204d6;

    public static int mtrl_picker_cancel = 0x7f1204d8;

    public static int mtrl_picker_confirm = 0x7f1204d9;

    public static int mtrl_picker_date_header_selected = 0x7f1204da;

    public static int mtrl_picker_date_header_title = 0x7f1204db;

    public static int mtrl_picker_date_header_unselected = 0x7f1204dc;

    public static int mtrl_picker_day_of_week_column_header = 0x7f1204dd;

    public static int mtrl_picker_invalid_format = 0x7f1204df;

    public static int mtrl_picker_invalid_format_example = 0x7f1204e0;

    public static int mtrl_picker_invalid_format_use = 0x7f1204e1;

    public static int mtrl_picker_invalid_range = 0x7f1204e2;

    public static int mtrl_picker_navigate_to_year_description = 0x7f1204e4;

    public static int mtrl_picker_out_of_range = 0x7f1204e5;

    public static int mtrl_picker_range_header_only_end_selected = 0x7f1204e6;

    public static int mtrl_picker_range_header_only_start_selected = 0x7f1204e7;

    public static int mtrl_picker_range_header_selected = 0x7f1204e8;

    public static int mtrl_picker_range_header_title = 0x7f1204e9;

    public static int mtrl_picker_range_header_unselected = 0x7f1204ea;

    public static int mtrl_picker_save = 0x7f1204eb;

    public static int mtrl_picker_text_input_date_hint = 0x7f1204ed;

    public static int mtrl_picker_text_input_date_range_end_hint = 0x7f1204ee;

    public static int mtrl_picker_text_input_date_range_start_hint = 0x7f1204ef;

    public static int mtrl_picker_text_input_day_abbr = 0x7f1204f0;

    public static int mtrl_picker_text_input_month_abbr = 0x7f1204f1;

    public static int mtrl_picker_text_input_year_abbr = 0x7f1204f2;

    /**
     * The last four mtrl_ values, 0x7f1204f4 to 0x7f1204f7, are consecutive.
     */
    public static int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1204f4;

    public static int mtrl_picker_toggle_to_day_selection = 0x7f1204f5;

    public static int mtrl_picker_toggle_to_text_input_mode = 0x7f1204f6;

    public static int mtrl_picker_toggle_to_year_selection = 0x7f1204f7;

    /**
     * These are five consecutive values, 0x7f120542 to 0x7f120546. The gap after them holds
     * 0x7f1205a7, which is used only by ChatStringResources.reload_chat.
     */
    public static int password_toggle_content_description = 0x7f120542;

    public static int path_password_eye = 0x7f120543;

    public static int path_password_eye_mask_strike_through = 0x7f120544;

    public static int path_password_eye_mask_visible = 0x7f120545;

    public static int path_password_strike_through = 0x7f120546;

    /**
     * The last two fields match ChatStringResources by name and value, so 0x7f1205e1 and
     * 0x7f12060a are the highest values in both classes and close the declaration order of each.
     */
    public static int search_menu_title = 0x7f1205e1;

    public static int status_bar_notification_info_overflow = 0x7f12060a;
}
