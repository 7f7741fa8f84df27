/*
 * Maps 22 string names to int identifiers through public static fields and has no methods.
 * Nineteen of them share both name and value with StringResources. Values rise strictly in
 * declaration order. The fields are not final, so none is a compile-time constant and none can
 * serve as a switch case label.
 */
package app.chat.res;

public final class ChatStringResources {
    public static int abc_action_bar_home_description = 0x7f12000a;

    public static int abc_action_bar_up_description = 0x7f12000b;

    public static int abc_action_menu_overflow_description = 0x7f12000c;

    public static int abc_action_mode_done = 0x7f12000d;

    public static int abc_activity_chooser_view_see_all = 0x7f12000e;

    public static int abc_activitychooserview_choose_application = 0x7f12000f;

    public static int abc_capital_off = 0x7f120010;

    public static int abc_capital_on = 0x7f120011;

    /**
     * Values skip from 0x7f120011 to 0x7f12001c here, because the ten numbers between them belong
     * to StringResources fields that this class does not declare.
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
     * These three names are absent from StringResources, and their values 0x7f1200f5, 0x7f12029e
     * and 0x7f1205a7 match none of its values.
     */
    public static int cant_share_files = 0x7f1200f5;

    public static int failed_to_load_chat = 0x7f12029e;

    public static int reload_chat = 0x7f1205a7;

    public static int search_menu_title = 0x7f1205e1;

    public static int status_bar_notification_info_overflow = 0x7f12060a;
}
