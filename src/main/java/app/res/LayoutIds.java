/*
 * Maps layout names to fixed int identifiers, one public static final field each, with no methods.
 * Most fields get a constant initializer. The thirteen declared without one are filled by the
 * static block at the end, and reading one of those from another class is what forces this class
 * to initialize.
 */
package app.res;

/**
 * The class is final and declares no constructor, and every member is static, so callers read the
 * values through the class name.
 */
public final class LayoutIds {
    
    /**
     * Within a run, values rise by one in declaration order, here from 2131492876 up to 2131492903
     * at abc_tooltip.
     */
    public static final int abc_action_bar_title_item = 2131492876;
    
    public static final int abc_action_bar_up_container = 2131492877;
    
    public static final int abc_action_menu_item_layout = 2131492878;
    
    public static final int abc_action_menu_layout = 2131492879;
    
    public static final int abc_action_mode_bar = 2131492880;
    
    public static final int abc_action_mode_close_item_material = 2131492881;
    
    public static final int abc_activity_chooser_view = 2131492882;
    
    public static final int abc_activity_chooser_view_list_item = 2131492883;
    
    public static final int abc_alert_dialog_button_bar_material = 2131492884;
    
    public static final int abc_alert_dialog_material = 2131492885;
    
    public static final int abc_alert_dialog_title_material = 2131492886;
    
    public static final int abc_cascading_menu_item_layout = 2131492887;
    
    public static final int abc_dialog_title_material = 2131492888;
    
    public static final int abc_expanded_menu_layout = 2131492889;
    
    public static final int abc_list_menu_item_checkbox = 2131492890;
    
    public static final int abc_list_menu_item_icon = 2131492891;
    
    public static final int abc_list_menu_item_layout = 2131492892;
    
    public static final int abc_list_menu_item_radio = 2131492893;
    
    public static final int abc_popup_menu_header_item_layout = 2131492894;
    
    public static final int abc_popup_menu_item_layout = 2131492895;
    
    public static final int abc_screen_content_include = 2131492896;
    
    public static final int abc_screen_simple = 2131492897;
    
    public static final int abc_screen_simple_overlay_action_mode = 2131492898;
    
    public static final int abc_screen_toolbar = 2131492899;
    
    public static final int abc_search_dropdown_item_icons_2line = 2131492900;
    
    public static final int abc_search_view = 2131492901;
    
    public static final int abc_select_dialog_material = 2131492902;
    
    public static final int abc_tooltip = 2131492903;
    
    /**
     * The run breaks here: abc_tooltip is 2131492903 and custom_dialog is 2131492923, a jump of
     * 20. The next field jumps again to 2131492925, so an identifier must be looked up by name,
     * never computed as an offset from another.
     */
    public static final int custom_dialog = 2131492923;
    
    public static final int design_bottom_navigation_item = 2131492925;
    
    public static final int design_bottom_sheet_dialog = 2131492926;
    
    public static final int design_layout_snackbar = 2131492927;
    
    public static final int design_layout_snackbar_include = 2131492928;
    
    public static final int design_layout_tab_icon = 2131492929;
    
    public static final int design_layout_tab_text = 2131492930;
    
    public static final int design_menu_item_action_area = 2131492931;
    
    public static final int design_navigation_item = 2131492932;
    
    public static final int design_navigation_item_header = 2131492933;
    
    public static final int design_navigation_item_separator = 2131492934;
    
    public static final int design_navigation_item_subheader = 2131492935;
    
    public static final int design_navigation_menu = 2131492936;
    
    /**
     * This has no initializer; the static block gives it 2131492937, one above
     * design_navigation_menu at 2131492936, so the sequence stays unbroken across the split.
     */
    public static final int design_navigation_menu_item;
    
    public static final int design_text_input_end_icon;
    
    public static final int design_text_input_start_icon;
    
    public static final int mtrl_alert_dialog = 2131492945;
    
    public static final int mtrl_alert_dialog_actions = 2131492946;
    
    public static final int mtrl_alert_dialog_title = 2131492947;
    
    public static final int mtrl_alert_select_dialog_item = 2131492948;
    
    public static final int mtrl_alert_select_dialog_multichoice = 2131492949;
    
    public static final int mtrl_alert_select_dialog_singlechoice = 2131492950;
    
    /**
     * Like every block-assigned field, this value is not a constant expression, so it cannot be a
     * switch case label. A switch may use mtrl_calendar_days_of_week, but mtrl_calendar_day must
     * be compared with if/else.
     */
    public static final int mtrl_calendar_day;
    
    public static final int mtrl_calendar_day_of_week;
    
    public static final int mtrl_calendar_days_of_week = 2131492953;
    
    public static final int mtrl_calendar_horizontal;
    
    public static final int mtrl_calendar_month = 2131492955;
    
    public static final int mtrl_calendar_month_labeled;
    
    public static final int mtrl_calendar_month_navigation = 2131492957;
    
    public static final int mtrl_calendar_months = 2131492958;
    
    public static final int mtrl_calendar_vertical;
    
    public static final int mtrl_calendar_year;
    
    public static final int mtrl_layout_snackbar = 2131492961;
    
    public static final int mtrl_layout_snackbar_include = 2131492962;
    
    public static final int mtrl_picker_actions = 2131492963;
    
    /**
     * mtrl_picker_dialog and mtrl_picker_fullscreen receive 2131492964 and 2131492965, filling the
     * slot between mtrl_picker_actions at 2131492963 and mtrl_picker_header_dialog at 2131492966.
     */
    public static final int mtrl_picker_dialog;
    
    public static final int mtrl_picker_fullscreen;
    
    public static final int mtrl_picker_header_dialog = 2131492966;
    
    public static final int mtrl_picker_header_fullscreen = 2131492967;
    
    public static final int mtrl_picker_header_selection_text = 2131492968;
    
    public static final int mtrl_picker_header_title_text = 2131492969;
    
    public static final int mtrl_picker_header_toggle = 2131492970;
    
    public static final int mtrl_picker_text_input_date;
    
    public static final int mtrl_picker_text_input_date_range;
    
    /**
     * More gaps follow: notification_action_tombstone is 2131492975 while the next field is
     * 2131492982. Later values skip from 2131492988 to 2131492993 and from 2131492995 to
     * 2131492998.
     */
    public static final int notification_action = 2131492974;
    
    public static final int notification_action_tombstone = 2131492975;
    
    public static final int notification_template_custom_big = 2131492982;
    
    public static final int notification_template_icon_group = 2131492983;
    
    public static final int notification_template_part_chronometer = 2131492987;
    
    public static final int notification_template_part_time = 2131492988;
    
    public static final int select_dialog_item_material = 2131492993;
    
    public static final int select_dialog_multichoice_material = 2131492994;
    
    public static final int select_dialog_singlechoice_material = 2131492995;
    
    public static final int support_simple_spinner_dropdown_item = 2131492998;
    
    public static final int test_action_chip = 2131492999;
    
    public static final int test_design_checkbox = 2131493000;
    
    public static final int test_reflow_chipgroup = 2131493001;
    
    public static final int test_toolbar = 2131493002;
    
    public static final int test_toolbar_custom_background = 2131493003;
    
    public static final int test_toolbar_elevation = 2131493004;
    
    public static final int test_toolbar_surface = 2131493005;
    
    /**
     * The value skips 2131493006 after test_toolbar_surface at 2131493005, then runs consecutively
     * to 2131493011 at the last field.
     */
    public static final int text_view_with_line_height_from_appearance = 2131493007;
    
    public static final int text_view_with_line_height_from_layout = 2131493008;
    
    public static final int text_view_with_line_height_from_style = 2131493009;
    
    public static final int text_view_with_theme_line_height = 2131493010;
    
    public static final int text_view_without_line_height = 2131493011;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        // Java requires each blank final to be assigned exactly once before this block ends, or
        // the class fails to compile. The block runs once, at class initialization, and reading
        // any of these thirteen fields from another class triggers it.
        design_navigation_menu_item = 2131492937;
        design_text_input_end_icon = 2131492938;
        design_text_input_start_icon = 2131492939;
        mtrl_calendar_day = 2131492951;
        mtrl_calendar_day_of_week = 2131492952;
        mtrl_calendar_horizontal = 2131492954;
        mtrl_calendar_month_labeled = 2131492956;
        mtrl_calendar_vertical = 2131492959;
        mtrl_calendar_year = 2131492960;
        mtrl_picker_dialog = 2131492964;
        mtrl_picker_fullscreen = 2131492965;
        mtrl_picker_text_input_date = 2131492971;
        // Removing any of these thirteen assignments leaves its field unassigned, which stops
        // compilation rather than leaving the field at zero.
        mtrl_picker_text_input_date_range = 2131492972;
    }
}
