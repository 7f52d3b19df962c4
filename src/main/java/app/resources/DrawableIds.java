/*
 * Maps each drawable name to a fixed int constant. Every value has the upper half 0x7f06, and the
 * lower half rises in the same order as the names sort, so no two entries in the table are equal.
 * The upper half also keeps these values apart from the layout table (0x7f09) and the string table
 * (0x7f0b) in this package. The fields are static final with constant initialisers, so Java copies
 * each value into the code that reads it. A changed value therefore reaches a caller only after
 * that caller is recompiled.
 */
package app.resources;

/**
 * Declared final, so it cannot be subclassed. It has no methods, and all of its content is read
 * through the static fields, with no instance needed.
 */
public final class DrawableIds {

	/**
	 * This is the lowest value in the table, 0x7f060000. Each later entry goes up by one, to
	 * 0x7f060001, 0x7f060002 and so on, while the names stay in sorted order.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f060000;
	public static final int abc_action_bar_item_background_material = 0x7f060001;
	public static final int abc_btn_borderless_material = 0x7f060002;
	public static final int abc_btn_check_material = 0x7f060003;
	/**
	 * Names that differ only in a numeric suffix, here _000 and _015, are separate entries with
	 * their own values (0x7f060004 and 0x7f060005). Code must name the exact entry it wants,
	 * because no field groups them.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f060004;
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f060005;
	public static final int abc_btn_colored_material = 0x7f060006;
	public static final int abc_btn_default_mtrl_shape = 0x7f060007;
	public static final int abc_btn_radio_material = 0x7f060008;
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f060009;
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f06000a;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f06000b;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f06000c;
	public static final int abc_cab_background_internal_bg = 0x7f06000d;
	public static final int abc_cab_background_top_material = 0x7f06000e;
	public static final int abc_cab_background_top_mtrl_alpha = 0x7f06000f;
	public static final int abc_control_background_material = 0x7f060010;
	public static final int abc_dialog_material_background = 0x7f060011;
	public static final int abc_edit_text_material = 0x7f060012;
	public static final int abc_ic_ab_back_material = 0x7f060013;
	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f060014;
	public static final int abc_ic_clear_material = 0x7f060015;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f060016;
	public static final int abc_ic_go_search_api_material = 0x7f060017;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f060018;
	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f060019;
	public static final int abc_ic_menu_overflow_material = 0x7f06001a;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f06001b;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f06001c;
	public static final int abc_ic_menu_share_mtrl_alpha = 0x7f06001d;
	public static final int abc_ic_search_api_material = 0x7f06001e;
	/**
	 * The three sizes in this run are independent constants, 0x7f06001f, 0x7f060020 and
	 * 0x7f060021. They sit next to each other only because their names sort together.
	 */
	public static final int abc_ic_star_black_16dp = 0x7f06001f;
	public static final int abc_ic_star_black_36dp = 0x7f060020;
	public static final int abc_ic_star_black_48dp = 0x7f060021;
	public static final int abc_ic_star_half_black_16dp = 0x7f060022;
	public static final int abc_ic_star_half_black_36dp = 0x7f060023;
	public static final int abc_ic_star_half_black_48dp = 0x7f060024;
	public static final int abc_ic_voice_search_api_material = 0x7f060025;
	public static final int abc_item_background_holo_dark = 0x7f060026;
	public static final int abc_item_background_holo_light = 0x7f060027;
	public static final int abc_list_divider_material = 0x7f060028;
	public static final int abc_list_divider_mtrl_alpha = 0x7f060029;
	public static final int abc_list_focused_holo = 0x7f06002a;
	public static final int abc_list_longpressed_holo = 0x7f06002b;
	public static final int abc_list_pressed_holo_dark = 0x7f06002c;
	public static final int abc_list_pressed_holo_light = 0x7f06002d;
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f06002e;
	public static final int abc_list_selector_background_transition_holo_light = 0x7f06002f;
	public static final int abc_list_selector_disabled_holo_dark = 0x7f060030;
	public static final int abc_list_selector_disabled_holo_light = 0x7f060031;
	public static final int abc_list_selector_holo_dark = 0x7f060032;
	public static final int abc_list_selector_holo_light = 0x7f060033;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f060034;
	public static final int abc_popup_background_mtrl_mult = 0x7f060035;
	public static final int abc_ratingbar_indicator_material = 0x7f060036;
	public static final int abc_ratingbar_material = 0x7f060037;
	public static final int abc_ratingbar_small_material = 0x7f060038;
	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f060039;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f06003a;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f06003b;
	public static final int abc_scrubber_primary_mtrl_alpha = 0x7f06003c;
	public static final int abc_scrubber_track_mtrl_alpha = 0x7f06003d;
	public static final int abc_seekbar_thumb_material = 0x7f06003e;
	public static final int abc_seekbar_tick_mark_material = 0x7f06003f;
	public static final int abc_seekbar_track_material = 0x7f060040;
	public static final int abc_spinner_mtrl_am_alpha = 0x7f060041;
	public static final int abc_spinner_textfield_background_material = 0x7f060042;
	public static final int abc_switch_thumb_material = 0x7f060043;
	public static final int abc_switch_track_mtrl_alpha = 0x7f060044;
	public static final int abc_tab_indicator_material = 0x7f060045;
	public static final int abc_tab_indicator_mtrl_alpha = 0x7f060046;
	public static final int abc_text_cursor_material = 0x7f060047;
	public static final int abc_text_select_handle_left_mtrl_dark = 0x7f060048;
	public static final int abc_text_select_handle_left_mtrl_light = 0x7f060049;
	public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f06004a;
	public static final int abc_text_select_handle_middle_mtrl_light = 0x7f06004b;
	public static final int abc_text_select_handle_right_mtrl_dark = 0x7f06004c;
	public static final int abc_text_select_handle_right_mtrl_light = 0x7f06004d;
	public static final int abc_textfield_activated_mtrl_alpha = 0x7f06004e;
	public static final int abc_textfield_default_mtrl_alpha = 0x7f06004f;
	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f060050;
	public static final int abc_textfield_search_default_mtrl_alpha = 0x7f060051;
	public static final int abc_textfield_search_material = 0x7f060052;
	/**
	 * This is the last entry of the abc_ run, 0x7f060053. The next field holds 0x7f06008b, so the
	 * 55 numbers from 0x7f060054 to 0x7f06008a belong to no field in this table.
	 */
	public static final int abc_vector_test = 0x7f060053;
	/**
	 * Numbering goes up by one again from here. Because of the gap just above, an entry's position
	 * cannot be turned into its value by adding it to 0x7f060000. Code must not derive one ID from
	 * another by arithmetic.
	 */
	public static final int notification_action_background = 0x7f06008b;
	public static final int notification_bg = 0x7f06008c;
	public static final int notification_bg_low = 0x7f06008d;
	public static final int notification_bg_low_normal = 0x7f06008e;
	public static final int notification_bg_low_pressed = 0x7f06008f;
	public static final int notification_bg_normal = 0x7f060090;
	public static final int notification_bg_normal_pressed = 0x7f060091;
	public static final int notification_icon_background = 0x7f060092;
	public static final int notification_template_icon_bg = 0x7f060093;
	public static final int notification_template_icon_low_bg = 0x7f060094;
	public static final int notification_tile_bg = 0x7f060095;
	public static final int notify_panel_notification_icon_bg = 0x7f060096;
	public static final int tooltip_frame_dark = 0x7f060097;
	/**
	 * This is the highest value in the table, 0x7f060098. A new entry needs a value that no field
	 * here uses. Two equal constants could not both serve as case labels in one switch, and
	 * comparisons could not tell them apart.
	 */
	public static final int tooltip_frame_light = 0x7f060098;
}
