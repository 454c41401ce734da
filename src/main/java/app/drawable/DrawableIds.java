/*
 * Holds a fixed table of named int constants, all public static final and read through the class
 * name with no instance needed. The fields are sorted alphabetically by name, and their values
 * rise in that same order, mostly by one with some gaps, so every value in the table is distinct.
 * Every field but one gets its value in its own declaration and is a constant variable. The
 * remaining field is left blank in its declaration and assigned in the static block at the end,
 * which changes how other code can use it.
 */
package app.drawable;

/**
 * The class is final, so it cannot be subclassed. Its members are all static, so callers refer to
 * them as DrawableIds.name. Because the declared fields are constant variables, a class that reads
 * one uses the number fixed when that class was compiled. Changing a value here reaches other
 * classes only after they are rebuilt too.
 */
public final class DrawableIds {
  /**
   * This is the lowest value in the table. Each following declaration is larger than the one
   * before it, for example 2131165192 here and 2131165193 on the next field. A new field should
   * keep both the alphabetical position of its name and the rising, unique value order.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131165192;

  public static final int abc_action_bar_item_background_material = 2131165193;

  public static final int abc_btn_borderless_material = 2131165194;

  public static final int abc_btn_check_material = 2131165195;

  public static final int abc_btn_check_material_anim = 2131165196;

  /**
   * The numeric suffixes such as _000 and _015 are only part of the names. The values still go up
   * by one per field in name order, so this field is 2131165197 and the next is 2131165198,
   * whatever the suffix says.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131165197;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131165198;

  public static final int abc_btn_colored_material = 2131165199;

  public static final int abc_btn_default_mtrl_shape = 2131165200;

  public static final int abc_btn_radio_material = 2131165201;

  public static final int abc_btn_radio_material_anim = 2131165202;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131165203;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131165204;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165205;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165206;

  public static final int abc_cab_background_internal_bg = 2131165207;

  public static final int abc_cab_background_top_material = 2131165208;

  public static final int abc_cab_background_top_mtrl_alpha = 2131165209;

  public static final int abc_control_background_material = 2131165210;

  public static final int abc_dialog_material_background = 2131165211;

  public static final int abc_edit_text_material = 2131165212;

  public static final int abc_ic_ab_back_material = 2131165213;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131165214;

  public static final int abc_ic_clear_material = 2131165215;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165216;

  public static final int abc_ic_go_search_api_material = 2131165217;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165218;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131165219;

  public static final int abc_ic_menu_overflow_material = 2131165220;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165221;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165222;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131165223;

  public static final int abc_ic_search_api_material = 2131165224;

  public static final int abc_ic_star_black_16dp = 2131165225;

  public static final int abc_ic_star_black_36dp = 2131165226;

  public static final int abc_ic_star_black_48dp = 2131165227;

  public static final int abc_ic_star_half_black_16dp = 2131165228;

  public static final int abc_ic_star_half_black_36dp = 2131165229;

  public static final int abc_ic_star_half_black_48dp = 2131165230;

  public static final int abc_ic_voice_search_api_material = 2131165231;

  public static final int abc_item_background_holo_dark = 2131165232;

  public static final int abc_item_background_holo_light = 2131165233;

  public static final int abc_list_divider_material = 2131165234;

  public static final int abc_list_divider_mtrl_alpha = 2131165235;

  public static final int abc_list_focused_holo = 2131165236;

  public static final int abc_list_longpressed_holo = 2131165237;

  public static final int abc_list_pressed_holo_dark = 2131165238;

  public static final int abc_list_pressed_holo_light = 2131165239;

  public static final int abc_list_selector_background_transition_holo_dark = 2131165240;

  public static final int abc_list_selector_background_transition_holo_light = 2131165241;

  public static final int abc_list_selector_disabled_holo_dark = 2131165242;

  public static final int abc_list_selector_disabled_holo_light = 2131165243;

  public static final int abc_list_selector_holo_dark = 2131165244;

  public static final int abc_list_selector_holo_light = 2131165245;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165246;

  public static final int abc_popup_background_mtrl_mult = 2131165247;

  public static final int abc_ratingbar_indicator_material = 2131165248;

  public static final int abc_ratingbar_material = 2131165249;

  public static final int abc_ratingbar_small_material = 2131165250;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131165251;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165252;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165253;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131165254;

  public static final int abc_scrubber_track_mtrl_alpha = 2131165255;

  public static final int abc_seekbar_thumb_material = 2131165256;

  public static final int abc_seekbar_tick_mark_material = 2131165257;

  public static final int abc_seekbar_track_material = 2131165258;

  public static final int abc_spinner_mtrl_am_alpha = 2131165259;

  public static final int abc_spinner_textfield_background_material = 2131165260;

  public static final int abc_switch_thumb_material = 2131165261;

  public static final int abc_switch_track_mtrl_alpha = 2131165262;

  public static final int abc_tab_indicator_material = 2131165263;

  public static final int abc_tab_indicator_mtrl_alpha = 2131165264;

  public static final int abc_text_cursor_material = 2131165265;

  public static final int abc_text_select_handle_left_mtrl_dark = 2131165266;

  public static final int abc_text_select_handle_left_mtrl_light = 2131165267;

  public static final int abc_text_select_handle_middle_mtrl_dark = 2131165268;

  public static final int abc_text_select_handle_middle_mtrl_light = 2131165269;

  public static final int abc_text_select_handle_right_mtrl_dark = 2131165270;

  public static final int abc_text_select_handle_right_mtrl_light = 2131165271;

  public static final int abc_textfield_activated_mtrl_alpha = 2131165272;

  public static final int abc_textfield_default_mtrl_alpha = 2131165273;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131165274;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131165275;

  public static final int abc_textfield_search_material = 2131165276;

  public static final int abc_vector_test = 2131165277;

  public static final int avd_hide_password = 2131165278;

  public static final int avd_show_password = 2131165279;

  /**
   * The values are not contiguous. avd_show_password is 2131165279 and this field is 2131165323, a
   * jump of 44, so no code may derive one constant by adding an offset to another. Each field has
   * to be named directly.
   */
  public static final int black = 2131165323;

  public static final int blue = 2131165324;

  public static final int btn_checkbox_checked_mtrl = 2131165325;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165326;

  public static final int btn_checkbox_unchecked_mtrl = 2131165327;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165328;

  public static final int btn_radio_off_mtrl = 2131165329;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131165330;

  public static final int btn_radio_on_mtrl = 2131165331;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131165332;

  public static final int button_background = 2131165333;

  /**
   * Declared blank and assigned only in the static block. Because of that it is not a constant
   * expression, even though it is static final. It cannot serve as a switch case label, and
   * reading it from another class reads the field when the program runs, which first triggers this
   * class's static initialization. Its value, 2131165433, lies between button_background
   * (2131165333) and the next field (2131165485), so the rising order still holds.
   */
  public static final int com_facebook_close;

  /**
   * This value jumps from the 2131165333 range to 2131165485. This is another gap that code must
   * not bridge by arithmetic.
   */
  public static final int design_bottom_navigation_item_background = 2131165485;

  public static final int design_fab_background = 2131165486;

  public static final int design_ic_visibility = 2131165487;

  public static final int design_ic_visibility_off = 2131165488;

  public static final int design_password_eye = 2131165489;

  public static final int design_snackbar_background = 2131165490;

  public static final int fb_native_ad_bg = 2131165541;

  public static final int fb_sharekit = 2131165542;

  /**
   * The word-named fields five, four, one, three and two are placed by spelling, not by the
   * numbers they spell. So five (2131165544) is smaller than four (2131165545), and one
   * (2131165629) is larger than both. Their values must not be read as a numeric sequence.
   */
  public static final int five = 2131165544;

  public static final int four = 2131165545;

  /**
   * gray (2131165552) follows four (2131165545) with a gap of 7. The rising but non-contiguous
   * pattern continues here.
   */
  public static final int gray = 2131165552;

  public static final int ic_action_ad_close = 2131165575;

  public static final int ic_clock_black_24dp = 2131165578;

  public static final int ic_keyboard_black_24dp = 2131165579;

  public static final int ic_launcher = 2131165580;

  public static final int ic_launcher_background = 2131165581;

  public static final int ic_launcher_foreground = 2131165582;

  public static final int ic_mtrl_checked_circle = 2131165583;

  public static final int ic_mtrl_chip_checked_black = 2131165584;

  public static final int ic_mtrl_chip_checked_circle = 2131165585;

  public static final int ic_mtrl_chip_close_circle = 2131165586;

  public static final int insta_sharekit = 2131165587;

  public static final int layout_bg = 2131165588;

  public static final int material_cursor_drawable = 2131165590;

  public static final int material_ic_calendar_black_24dp = 2131165591;

  public static final int material_ic_clear_black_24dp = 2131165592;

  public static final int material_ic_edit_black_24dp = 2131165593;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165594;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165595;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165596;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165597;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131165598;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131165599;

  public static final int mtrl_dialog_background = 2131165601;

  public static final int mtrl_dropdown_arrow = 2131165602;

  public static final int mtrl_ic_arrow_drop_down = 2131165603;

  public static final int mtrl_ic_arrow_drop_up = 2131165604;

  public static final int mtrl_ic_cancel = 2131165605;

  public static final int mtrl_ic_error = 2131165606;

  public static final int mtrl_popupmenu_background = 2131165607;

  public static final int mtrl_popupmenu_background_dark = 2131165608;

  public static final int mtrl_tabs_default_indicator = 2131165609;

  public static final int navigation_empty_icon = 2131165610;

  public static final int notification_action_background = 2131165616;

  public static final int notification_bg = 2131165617;

  public static final int notification_bg_low = 2131165618;

  public static final int notification_bg_low_normal = 2131165619;

  public static final int notification_bg_low_pressed = 2131165620;

  public static final int notification_bg_normal = 2131165621;

  public static final int notification_bg_normal_pressed = 2131165622;

  public static final int notification_icon_background = 2131165624;

  public static final int notification_template_icon_bg = 2131165625;

  public static final int notification_template_icon_low_bg = 2131165626;

  public static final int notification_tile_bg = 2131165627;

  public static final int notify_panel_notification_icon_bg = 2131165628;

  /**
   * one comes alphabetically after notify_panel_notification_icon_bg, so its value (2131165629) is
   * one above that field's 2131165628. This shows that placement follows the name, not any meaning
   * of the word.
   */
  public static final int one = 2131165629;

  public static final int save_sharekit = 2131165632;

  public static final int shape_rectangle = 2131165637;

  public static final int shape_rectangle_filters = 2131165638;

  public static final int share_sharekit = 2131165640;

  public static final int test_custom_background = 2131165642;

  public static final int three = 2131165643;

  public static final int tooltip_frame_dark = 2131165645;

  public static final int tooltip_frame_light = 2131165646;

  /**
   * two (2131165647) is the last of the word-named fields. It is larger than three (2131165643),
   * again because the order follows spelling.
   */
  public static final int two = 2131165647;

  /**
   * This is the highest value in the table, so every other field here holds a smaller number. All
   * values fit well inside the int range.
   */
  public static final int white = 2131165648;

  static {
    // A blank static final must be assigned exactly once before class initialization completes.
    // Removing this line, or assigning the field a second time, stops the class from compiling.
    // Callers always see the assigned value, because the static block runs before any outside read
    // of the field completes.
    com_facebook_close = 2131165433;
  }
}
