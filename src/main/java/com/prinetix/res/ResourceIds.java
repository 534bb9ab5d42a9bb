/*
 * Holds fixed integer id constants as public static final int fields of the nested class Id. Each
 * field's value is written in the source rather than computed. The names are sorted in
 * character-code order. All but two are initialized at their declaration; those two are assigned
 * in a static block.
 */
package com.prinetix.res;

/**
 * Contains no fields of its own and serves only to hold the nested Id class.
 */
public final class ResourceIds {

    /**
     * Each field is read by name. Code that compares or looks up ids depends on each exact number
     * staying as written here.
     */
    public static final class Id {

        /**
         * Values are literals with no link to any other table in this class, so editing a number
         * here changes it for every reader.
         */
        public static final int action0 = 2131755496;

        public static final int action_bar = 2131755207;

        public static final int action_bar_activity_content = 2131755012;

        public static final int action_bar_container = 2131755206;

        public static final int action_bar_root = 2131755202;

        public static final int action_bar_spinner = 2131755013;

        public static final int action_bar_subtitle = 2131755174;

        public static final int action_bar_title = 2131755173;

        public static final int action_container = 2131755493;

        public static final int action_context_bar = 2131755208;

        public static final int action_divider = 2131755500;

        public static final int action_image = 2131755494;

        public static final int action_menu_divider = 2131755014;

        public static final int action_menu_presenter = 2131755015;

        public static final int action_mode_bar = 2131755204;

        public static final int action_mode_bar_stub = 2131755203;

        public static final int action_mode_close_button = 2131755175;

        public static final int action_text = 2131755495;

        public static final int actions = 2131755509;

        public static final int activity_chooser_view_content = 2131755176;

        /**
         * add sorts after activity_chooser_view_content because the comparison goes one character
         * at a time by code.
         */
        public static final int add = 2131755114;

        public static final int alertTitle = 2131755195;

        public static final int all = 2131755078;

        public static final int always = 2131755162;

        public static final int auto = 2131755130;

        public static final int beginning = 2131755154;

        public static final int bottom = 2131755131;

        public static final int buttonPanel = 2131755182;

        public static final int cancel_action = 2131755497;

        public static final int center = 2131755122;

        public static final int center_horizontal = 2131755132;

        public static final int center_vertical = 2131755133;

        public static final int checkbox = 2131755198;

        public static final int chronometer = 2131755505;

        public static final int clip_horizontal = 2131755144;

        public static final int clip_vertical = 2131755145;

        public static final int collapseActionView = 2131755163;

        public static final int contentPanel = 2131755185;

        public static final int custom = 2131755192;

        public static final int customPanel = 2131755191;

        public static final int decor_content_parent = 2131755205;

        public static final int default_activity_button = 2131755179;

        public static final int design_bottom_sheet = 2131755363;

        public static final int design_menu_item_action_area = 2131755370;

        public static final int design_menu_item_action_area_stub = 2131755369;

        public static final int design_menu_item_text = 2131755368;

        public static final int design_navigation_view = 2131755367;

        public static final int disableHome = 2131755098;

        public static final int edit_query = 2131755209;

        public static final int end = 2131755134;

        public static final int end_padder = 2131755511;

        public static final int enterAlways = 2131755104;

        public static final int enterAlwaysCollapsed = 2131755105;

        public static final int exitUntilCollapsed = 2131755106;

        public static final int expand_activities_button = 2131755177;

        public static final int expanded_menu = 2131755197;

        public static final int fill = 2131755146;

        public static final int fill_horizontal = 2131755147;

        public static final int fill_vertical = 2131755135;

        public static final int fixed = 2131755171;

        public static final int home = 2131755032;

        public static final int homeAsUp = 2131755099;

        public static final int icon = 2131755181;

        public static final int icon_group = 2131755510;

        public static final int ifRoom = 2131755164;

        public static final int image = 2131755178;

        public static final int info = 2131755506;

        public static final int item_touch_helper_previous_elevation = 2131755034;

        public static final int largeLabel = 2131755360;

        public static final int left = 2131755136;

        public static final int line1 = 2131755036;

        public static final int line3 = 2131755037;

        public static final int listMode = 2131755095;

        public static final int list_item = 2131755180;

        public static final int masked = 2131755539;

        public static final int media_actions = 2131755499;

        public static final int middle = 2131755155;

        public static final int mini = 2131755149;

        public static final int multiply = 2131755109;

        public static final int navigation_header_container = 2131755366;

        public static final int never = 2131755165;

        public static final int none = 2131755081;

        public static final int normal = 2131755096;

        public static final int notification_background = 2131755508;

        public static final int notification_main_column = 2131755502;

        public static final int notification_main_column_container = 2131755501;

        public static final int parallax = 2131755140;

        public static final int parentPanel = 2131755184;

        public static final int pin = 2131755141;

        public static final int progress_circular = 2131755041;

        public static final int progress_horizontal = 2131755042;

        public static final int radio = 2131755200;

        public static final int right = 2131755137;

        public static final int right_icon = 2131755507;

        public static final int right_side = 2131755503;

        public static final int screen = 2131755110;

        public static final int scroll = 2131755107;

        public static final int scrollIndicatorDown = 2131755190;

        public static final int scrollIndicatorUp = 2131755186;

        public static final int scrollView = 2131755187;

        public static final int scrollable = 2131755172;

        public static final int search_badge = 2131755211;

        public static final int search_bar = 2131755210;

        public static final int search_button = 2131755212;

        public static final int search_close_btn = 2131755217;

        public static final int search_edit_frame = 2131755213;

        public static final int search_go_btn = 2131755219;

        public static final int search_mag_icon = 2131755214;

        public static final int search_plate = 2131755215;

        public static final int search_src_text = 2131755216;

        public static final int search_voice_btn = 2131755220;

        public static final int select_dialog_listview = 2131755221;

        public static final int shortcut = 2131755199;

        public static final int showCustom = 2131755100;

        public static final int showHome = 2131755101;

        public static final int showTitle = 2131755102;

        public static final int smallLabel = 2131755359;

        public static final int snackbar_action = 2131755365;

        public static final int snackbar_text = 2131755364;

        public static final int snap = 2131755108;

        public static final int spacer = 2131755183;

        public static final int split_action_bar = 2131755052;

        public static final int src_atop = 2131755111;

        public static final int src_in = 2131755112;

        public static final int src_over = 2131755113;

        public static final int start = 2131755138;

        public static final int status_bar_latest_event_content = 2131755498;

        /**
         * Declared without an initializer, so Java requires the static block below to assign it
         * exactly once. Because it is not a constant expression, it can't serve as a switch case
         * label or an annotation value.
         */
        public static final int statusbarutil_fake_status_bar_view;

        /**
         * Also a blank final that is assigned only in the static block, with the same limits as
         * the field above.
         */
        public static final int statusbarutil_translucent_view;

        public static final int submenuarrow = 2131755201;

        public static final int submit_area = 2131755218;

        public static final int tabMode = 2131755097;

        public static final int text = 2131755056;

        public static final int text2 = 2131755057;

        /**
         * Under character-code order an uppercase letter sorts before an underscore, so
         * textSpacerNoButtons comes before text_input_password_toggle.
         */
        public static final int textSpacerNoButtons = 2131755189;

        public static final int textSpacerNoTitle = 2131755188;

        public static final int text_input_password_toggle = 2131755371;

        /**
         * An underscore sorts before a lowercase letter, so text_input_password_toggle comes
         * before textinput_counter.
         */
        public static final int textinput_counter = 2131755058;

        public static final int textinput_error = 2131755059;

        public static final int time = 2131755504;

        public static final int title = 2131755060;

        /**
         * titleDividerNoCustom sorts between title and title_template for the same reason.
         */
        public static final int titleDividerNoCustom = 2131755196;

        public static final int title_template = 2131755194;

        public static final int top = 2131755139;

        public static final int topPanel = 2131755193;

        public static final int touch_outside = 2131755362;

        public static final int transition_current_scene = 2131755065;

        public static final int transition_scene_layoutid_cache = 2131755068;

        public static final int up = 2131755070;

        public static final int useLogo = 2131755103;

        public static final int view_offset_helper = 2131755072;

        public static final int visible = 2131755168;

        public static final int withText = 2131755166;

        public static final int wrap_content = 2131755116;

        /**
         * Runs once when Id is first initialized, and any outside access to its fields triggers
         * that initialization. Readers therefore always see the assigned values.
         */
        static
        {
            // Assigning the value at the declaration instead would make this field a compile-time
            // constant, which changes where it can be used.
            statusbarutil_fake_status_bar_view = 2131755053;

            // Assigned here in the same way as the field above, keeping it a run-time static
            // field.
            statusbarutil_translucent_view = 2131755054;
        }
    }
}
