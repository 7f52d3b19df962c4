/*
 * Maps each layout name to a fixed int constant whose upper half is 0x7f09. The lower halves rise
 * with the sorted order of the names, but the run has gaps, so the values are not a dense index.
 * Like the other tables here, each value is inlined into the code that reads it.
 */
package app.resources;

public final class LayoutIds {

	/**
	 * This is the lowest value, 0x7f090000. Through abc_tooltip each entry adds one.
	 */
	public static final int abc_action_bar_title_item = 0x7f090000;
	public static final int abc_action_bar_up_container = 0x7f090001;
	public static final int abc_action_menu_item_layout = 0x7f090002;
	public static final int abc_action_menu_layout = 0x7f090003;
	public static final int abc_action_mode_bar = 0x7f090004;
	public static final int abc_action_mode_close_item_material = 0x7f090005;
	public static final int abc_activity_chooser_view = 0x7f090006;
	public static final int abc_activity_chooser_view_list_item = 0x7f090007;
	public static final int abc_alert_dialog_button_bar_material = 0x7f090008;
	public static final int abc_alert_dialog_material = 0x7f090009;
	public static final int abc_alert_dialog_title_material = 0x7f09000a;
	public static final int abc_cascading_menu_item_layout = 0x7f09000b;
	public static final int abc_dialog_title_material = 0x7f09000c;
	public static final int abc_expanded_menu_layout = 0x7f09000d;
	public static final int abc_list_menu_item_checkbox = 0x7f09000e;
	public static final int abc_list_menu_item_icon = 0x7f09000f;
	public static final int abc_list_menu_item_layout = 0x7f090010;
	public static final int abc_list_menu_item_radio = 0x7f090011;
	public static final int abc_popup_menu_header_item_layout = 0x7f090012;
	public static final int abc_popup_menu_item_layout = 0x7f090013;
	public static final int abc_screen_content_include = 0x7f090014;
	public static final int abc_screen_simple = 0x7f090015;
	public static final int abc_screen_simple_overlay_action_mode = 0x7f090016;
	public static final int abc_screen_toolbar = 0x7f090017;
	public static final int abc_search_dropdown_item_icons_2line = 0x7f090018;
	public static final int abc_search_view = 0x7f090019;
	public static final int abc_select_dialog_material = 0x7f09001a;
	public static final int abc_tooltip = 0x7f09001b;
	/**
	 * The numbering jumps here from 0x7f09001b to 0x7f09002a, so the 14 numbers from 0x7f09001c to
	 * 0x7f090029 have no field.
	 */
	public static final int notification_action = 0x7f09002a;
	public static final int notification_action_tombstone = 0x7f09002b;
	/**
	 * This is a second jump, from 0x7f09002b to 0x7f090032, which leaves six numbers unused.
	 */
	public static final int notification_template_custom_big = 0x7f090032;
	public static final int notification_template_icon_group = 0x7f090033;
	/**
	 * This is a third jump, from 0x7f090033 to 0x7f090037. From here to the end, each entry adds
	 * one again, up to 0x7f09003c.
	 */
	public static final int notification_template_part_chronometer = 0x7f090037;
	public static final int notification_template_part_time = 0x7f090038;
	public static final int select_dialog_item_material = 0x7f090039;
	public static final int select_dialog_multichoice_material = 0x7f09003a;
	public static final int select_dialog_singlechoice_material = 0x7f09003b;
	public static final int support_simple_spinner_dropdown_item = 0x7f09003c;
}
