/*
 * Holds integer identifiers for text resources. Fields are declared in plain character order:
 * uppercase names first, then names that start with an underscore, then lowercase ones. Values
 * rise in the same order, from 2132017152 at Add to 2132018611 at the end. Names are
 * case-sensitive, so pairs like All and all, Today and today, or Photos and photos are separate
 * strings with separate ids. The fields are static but not final, so they are read at run time.
 */
package com.cydalin.common;

public final class R$string {
    /**
     * Add holds the lowest value in this table, 2132017152; each later field holds a larger value,
     * but with gaps, so no field can be found by counting from this one.
     */
    public static int Add = 2132017152;
    public static int After = 2132017153;
    /**
     * All (2132017154) and all (2132017244) differ only in case yet are distinct resources, so
     * choosing between them must be done by exact name.
     */
    public static int All = 2132017154;
    public static int Basic = 2132017155;
    public static int Before = 2132017156;
    public static int Clone = 2132017157;
    public static int Continue = 2132017158;
    public static int Date_modified = 2132017159;
    /**
     * Download at 2132017160 and download at 2132017507 are separate resources; a lowercase lookup
     * never yields the capitalized one.
     */
    public static int Download = 2132017160;
    public static int Enhance = 2132017161;
    public static int From = 2132017162;
    /**
     * The four period names are consecutive, 2132017163 to 2132017166, but ordered by name
     * (HalfYear, Month, Quarter, Week), not by the length of the period, so a list built in id
     * order is not in time order.
     */
    public static int InHalfYear = 2132017163;
    public static int InMonth = 2132017164;
    public static int InQuarter = 2132017165;
    public static int InWeek = 2132017166;
    public static int Language = 2132017167;
    public static int Leave = 2132017168;
    public static int Limited_Offer = 2132017169;
    public static int Mirror = 2132017170;
    public static int Network_Error = 2132017171;
    public static int No_App_Found = 2132017172;
    public static int No_more_content = 2132017173;
    public static int Open = 2132017174;
    public static int Other = 2132017175;
    public static int Password_setting_error = 2132017176;
    /**
     * Photo and Photos (2132017177, 2132017178) are separate from lowercase photos (2132018095)
     * further down.
     */
    public static int Photo = 2132017177;
    public static int Photos = 2132017178;
    public static int Recovery = 2132017179;
    public static int Retry = 2132017180;
    public static int Save = 2132017181;
    public static int Save_successfully = 2132017182;
    public static int Size = 2132017183;
    public static int Sorry = 2132017184;
    /**
     * Today at 2132017185 and Yesterday at 2132017190 each have a lowercase twin near the end of
     * the table: today at 2132018404 and yesterday at 2132018609.
     */
    public static int Today = 2132017185;
    public static int Transfer = 2132017186;
    public static int Type = 2132017187;
    public static int Video = 2132017188;
    public static int WhatsApp = 2132017189;
    public static int Yesterday = 2132017190;
    public static int You_get_a_message_with_x_in_it_Check_it_out = 2132017191;
    /**
     * Names starting with an underscore sort after all uppercase names and before lowercase ones,
     * so _0 gets 2132017192, directly after the last uppercase entry at 2132017191.
     */
    public static int _0 = 2132017192;
    public static int _24_7_priority_customer_support = 2132017193;
    public static int account_center = 2132017226;
    public static int add_keywords_here_to_custom_your_alerts = 2132017230;
    public static int add_new_keyword = 2132017231;
    public static int ai_image_enhancement_failed_please_try_it_again = 2132017236;
    public static int ai_image_upscaler = 2132017237;
    public static int ai_image_upscaler_can_compensate_for_some_of_the_lost_image_data_resulting_in_a_clearer_and_more_realistic_image_than_the_original = 2132017238;
    public static int ai_photo_enhancer = 2132017239;
    public static int all = 2132017244;
    /**
     * cancel at 2132017374 is a different resource from all_caps_cancel at 2132017246, and the
     * same holds for any name that only shares a suffix.
     */
    public static int all_caps_agree = 2132017245;
    public static int all_caps_cancel = 2132017246;
    public static int all_your_selected_are_recovered = 2132017247;
    public static int allow = 2132017248;
    public static int allow_acces = 2132017249;
    public static int allow_acces_tips = 2132017250;
    public static int always_remember_this_option = 2132017253;
    public static int and = 2132017255;
    public static int and_you_can_recover_the_files_you_received_in_whatsapp_and_line_including_images_audios_and_videos = 2132017256;
    public static int apks = 2132017258;
    public static int app_name = 2132017264;
    public static int apps_bar_tip = 2132017276;
    public static int apps_done = 2132017277;
    public static int apps_sel_title = 2132017278;
    public static int apps_un_sel_apps = 2132017279;
    public static int are_you_sure_to_delete_the_path = 2132017283;
    public static int audios = 2132017288;
    public static int auto_renew_cancel_anytime = 2132017293;
    public static int auto_start_huawei_1_tip = 2132017294;
    public static int auto_start_huawei_2_tip = 2132017295;
    public static int auto_start_huawei_3_tip = 2132017296;
    public static int auto_start_huawei_4_tip = 2132017297;
    /**
     * Step 1 is 2132017298 with its tip at 2132017299, and step 2 is 2132017300 with its tip at
     * 2132017301, while steps 3 and 4 have no tip and sit at 2132017302 and 2132017303, so tip =
     * step + 1 holds only for the first two.
     */
    public static int auto_start_step_1 = 2132017298;
    public static int auto_start_step_1_tip = 2132017299;
    public static int auto_start_step_2 = 2132017300;
    public static int auto_start_step_2_tip = 2132017301;
    public static int auto_start_step_3 = 2132017302;
    public static int auto_start_step_4 = 2132017303;
    public static int backup = 2132017307;
    public static int bill_error_dialog = 2132017311;
    public static int billing_off = 2132017312;
    /**
     * black_trusted_by_10m_users (2132017314) and trusted_by_10m_users (2132018457) are separate
     * resources, each chosen by its own field.
     */
    public static int black_trusted_by_10m_users = 2132017314;
    public static int blank = 2132017316;
    public static int btn_delete = 2132017328;
    public static int btn_done = 2132017329;
    public static int btn_enable = 2132017330;
    public static int btn_next = 2132017331;
    /**
     * btn_ok here is 2132017332, while the view id of the same name is 2131361953; passing one
     * where the other is expected looks up the wrong kind of resource.
     */
    public static int btn_ok = 2132017332;
    public static int btn_submit = 2132017333;
    public static int can_t_be_opened_by_forget_the_pin = 2132017373;
    public static int cancel = 2132017374;
    public static int change_pin = 2132017381;
    public static int chats = 2132017387;
    public static int choose_share_to = 2132017388;
    public static int clear_cache = 2132017389;
    public static int common_open_on_phone = 2132017410;
    public static int connceting = 2132017421;
    public static int connect_failure_help = 2132017422;
    public static int connection_success_tips = 2132017423;
    public static int contact_recovery = 2132017424;
    public static int deep_recovery_title = 2132017459;
    public static int delete_path = 2132017468;
    public static int delete_photo_recovery = 2132017469;
    public static int delete_the_files = 2132017470;
    public static int delete_time = 2132017471;
    public static int delete_video_recovery = 2132017472;
    public static int deselect = 2132017477;
    public static int dialog_apps_modify_title = 2132017486;
    /**
     * The four dialog_battery_ entries are consecutive, 2132017487 to 2132017490, in the name
     * order cancel, deny, info, title.
     */
    public static int dialog_battery_cancel = 2132017487;
    public static int dialog_battery_deny = 2132017488;
    public static int dialog_battery_info = 2132017489;
    public static int dialog_battery_title = 2132017490;
    public static int dialog_delete_allow = 2132017491;
    public static int dialog_delete_title = 2132017492;
    public static int dialog_deny = 2132017493;
    /**
     * dialog_ok here (2132017494) and the view id dialog_ok (2131362082) are likewise unrelated
     * values that share a name.
     */
    public static int dialog_ok = 2132017494;
    public static int dialog_title_df = 2132017495;
    public static int dis_otg_tips = 2132017497;
    public static int display_after_recovery = 2132017500;
    public static int don_t_remove = 2132017503;
    public static int download = 2132017507;
    public static int dr_fone_settings = 2132017508;
    public static int dr_fone_successfully = 2132017509;
    public static int dr_fone_would_like_to_send_notifications = 2132017510;
    public static int drfone_add_pictures = 2132017512;
    public static int drfone_allow_access = 2132017513;
    public static int drfone_allow_to_use_this_folder = 2132017514;
    public static int drfone_attach_activity_log = 2132017515;
    public static int drfone_best_sale = 2132017516;
    public static int drfone_content = 2132017517;
    public static int drfone_data_access_request = 2132017518;
    public static int drfone_deep_scan = 2132017519;
    public static int drfone_deep_scan_requires_you_to_grant_access_to_the_entire_data_folder = 2132017520;
    public static int drfone_deep_scan_to_help_you_recover_more_data = 2132017521;
    public static int drfone_drfone_does_not_upload_or_save_personal_data = 2132017522;
    public static int drfone_feature_complaint = 2132017523;
    public static int drfone_feature_suggestion = 2132017524;
    public static int drfone_feedback_description = 2132017525;
    public static int drfone_loading = 2132017526;
    public static int drfone_operational_inquiry = 2132017527;
    public static int drfone_others = 2132017528;
    public static int drfone_please_enter_your_email_address = 2132017529;
    public static int drfone_please_use_deep_scan = 2132017530;
    public static int drfone_pro = 2132017531;
    public static int drfone_problem_type = 2132017532;
    public static int drfone_skip_and_scan_directly = 2132017533;
    public static int drfone_some_phone_models_cannot_be_authorized = 2132017534;
    public static int drfone_there_is_no_deleted = 2132017535;
    public static int email = 2132017542;
    /**
     * The four empty-recovery messages are consecutive, 2132017546 to 2132017549, in the name
     * order bin, plain, photo, video.
     */
    public static int empty_recovery_bin_file = 2132017546;
    public static int empty_recovery_file = 2132017547;
    public static int empty_recovery_photo_file = 2132017548;
    public static int empty_recovery_video_file = 2132017549;
    public static int end_user_license_agreement = 2132017553;
    public static int enhance_photos_in_one_tap = 2132017554;
    public static int enter_keyword = 2132017555;
    /**
     * The five error_ texts run 2132017559 through 2132017563 in name order, from
     * error_open_document to error_play_video.
     */
    public static int error_open_document = 2132017559;
    public static int error_play_audio = 2132017560;
    public static int error_play_gif = 2132017561;
    public static int error_play_picutrue = 2132017562;
    public static int error_play_video = 2132017563;
    public static int facebook_app_id = 2132017636;
    public static int failed_backup = 2132017637;
    public static int failed_to_submit = 2132017638;
    public static int feedback_hint_detail = 2132017666;
    public static int file = 2132017667;
    public static int files = 2132017679;
    public static int files_found = 2132017681;
    public static int folder_name_unable_char = 2132017702;
    public static int free_member = 2132017708;
    public static int from_x = 2132017713;
    public static int go_to_settings = 2132017725;
    public static int got_it = 2132017730;
    public static int guide_how_to_recover = 2132017735;
    public static int here_you_can_monitor_and_record_the_notifications_you_received_even_if_the_sender_deletes_them = 2132017738;
    public static int how_to_use_it = 2132017748;
    public static int if_the_messages_have_been_deleted_before_you_installed_dr_fone_app = 2132017750;
    public static int if_you_are_currently_watching_the_app = 2132017751;
    public static int if_you_mute_a_chat_or_switched_off_the_notifications = 2132017752;
    public static int image_upscaler = 2132017753;
    public static int img_enhance_allow_dialog = 2132017755;
    public static int import_photos_or_videos = 2132017757;
    public static int important_notes = 2132017759;
    public static int in_total = 2132017776;
    public static int information_is_incomplete = 2132017779;
    public static int inspire_ad_dialog = 2132017782;
    public static int internal = 2132017783;
    public static int it_looks_like_you_entered_too_many_numbers_or_punctuation_marks_please_try_again = 2132017791;
    public static int it_may_take_a_few_seconds_please_don_t_quit_the_app = 2132017792;
    public static int keyword = 2132017802;
    public static int keyword_cannot_be_empty = 2132017803;
    public static int keyword_watch = 2132017804;
    public static int keyword_watcher_helps_you_to_get_notified_when_chosen_keyword_is_used_in_a_message_across_all_chats = 2132017805;
    public static int leave_page = 2132017814;
    public static int leave_this_page_the_scan_results_will_not_be_retained_whether_to_exit = 2132017815;
    public static int leave_this_page_will_interrupt_scanning_whether_to_exit = 2132017816;
    public static int main_backup = 2132017842;
    public static int main_clone = 2132017843;
    public static int main_content_df = 2132017844;
    public static int main_feedback = 2132017845;
    public static int main_mirror = 2132017846;
    public static int main_permission_denied = 2132017848;
    public static int main_root = 2132017849;
    public static int main_setting = 2132017851;
    public static int main_tab_message = 2132017852;
    public static int main_tab_recovery = 2132017853;
    public static int main_tab_reovery_bin = 2132017854;
    public static int main_tab_top = 2132017855;
    public static int main_transfer = 2132017856;
    public static int manage = 2132017858;
    public static int media = 2132017888;
    public static int media_recovery_for_phones_with_android_13_is_temporarily_not_supported = 2132017889;
    public static int new_and = 2132017983;
    public static int new_folder = 2132017985;
    public static int new_keyword_notify = 2132017986;
    public static int new_person_privacy = 2132017987;
    public static int new_person_user_policy = 2132017988;
    /**
     * new_vip_tip_price_weekly (2132017989) is a separate resource from vip_tip_price_weekly
     * (2132018526); the new_ prefix moves it far up the table.
     */
    public static int new_vip_tip_price_weekly = 2132017989;
    public static int new_vip_title_yearly = 2132017990;
    public static int next = 2132017991;
    /**
     * no at 2132017993 and yes at 2132018608 are far apart because ids follow the names' sort
     * order, not any pairing of meaning.
     */
    public static int no = 2132017993;
    public static int no_access_to_contacts = 2132017994;
    public static int no_access_to_files = 2132017995;
    public static int no_ads_in_app = 2132017996;
    /**
     * Within each no_*_data group the tip sorts before the title, so the chat pair is 2132018000
     * and 2132018001 and the media pair is 2132018011 and 2132018012.
     */
    public static int no_chat_data_tip = 2132018000;
    public static int no_chat_data_title = 2132018001;
    public static int no_deleted_contacts_here = 2132018004;
    public static int no_find_result = 2132018008;
    public static int no_media_data_tip = 2132018011;
    public static int no_media_data_title = 2132018012;
    public static int no_messages_yet = 2132018013;
    public static int no_more_reminders = 2132018014;
    public static int no_network_df = 2132018015;
    public static int no_network_refresh = 2132018016;
    public static int no_records_found = 2132018021;
    public static int no_recover_audio_files = 2132018022;
    public static int no_recover_files = 2132018023;
    public static int no_recover_photo_files = 2132018024;
    public static int no_results_found = 2132018026;
    public static int no_secret_files = 2132018027;
    public static int note = 2132018034;
    public static int notification_may_include_alerts_and_reminders_these_can_be_configured_in_settings = 2132018040;
    public static int only_delete_the_storage_path_not_the_files_stored_in_the_path = 2132018050;
    public static int otg_usb_auth_cancel_title = 2132018053;
    public static int other_app_s = 2132018055;
    public static int panel_import = 2132018063;
    public static int password_match_failed = 2132018065;
    public static int path_to_save_the_file = 2132018075;
    public static int pending_authorization_n_items = 2132018079;
    /**
     * Each permission topic has a text and a title, and text sorts before title, so in all five
     * pairs the text id is one less than its title id; for storage, text is 2132018088 and title
     * is 2132018089.
     */
    public static int permission_auto_start_text = 2132018080;
    public static int permission_auto_start_title = 2132018081;
    public static int permission_battery_optimization_text = 2132018082;
    public static int permission_battery_optimization_title = 2132018083;
    public static int permission_file_access_text = 2132018084;
    public static int permission_file_access_title = 2132018085;
    public static int permission_notification_text = 2132018086;
    public static int permission_notification_title = 2132018087;
    public static int permission_storage_text = 2132018088;
    public static int permission_storage_title = 2132018089;
    public static int person_feedback = 2132018090;
    public static int person_privacy = 2132018091;
    public static int person_rate_us = 2132018092;
    public static int person_share = 2132018093;
    public static int person_user_policy = 2132018094;
    public static int photos = 2132018095;
    public static int please_allow_managing_your_contacts_otherwise_the_app_can_not_scan_and_restore_any_data_on_the_device = 2132018142;
    public static int please_confirm_pin = 2132018143;
    public static int please_enter_a_folder_name = 2132018144;
    public static int please_enter_pin = 2132018145;
    public static int please_enter_the_correct_email_address = 2132018146;
    public static int please_include_at_least_20_characters = 2132018147;
    public static int please_turn_on_camera_and_microphone_permissions_in_your_phone_settings_first = 2132018149;
    public static int please_use_pin_first = 2132018150;
    public static int premium = 2132018152;
    public static int press_again_to_exit = 2132018154;
    public static int preview_enhancement_instructions = 2132018156;
    public static int privacy_policy = 2132018160;
    public static int protect_your_private_photos_and_videos = 2132018167;
    public static int purchase = 2132018169;
    public static int re_bin_guide_title = 2132018178;
    /**
     * The three re_bin step tips are consecutive, 2132018179 to 2132018181, directly after
     * re_bin_guide_title at 2132018178.
     */
    public static int re_bin_steps1_tip = 2132018179;
    public static int re_bin_steps2_tip = 2132018180;
    public static int re_bin_steps3_tip = 2132018181;
    public static int recently_deleted = 2132018185;
    /**
     * The recover_ group spans 2132018186 to 2132018201 in name order; recover_photos at
     * 2132018199 sits between recover_msg_need_following_permissions and recover_successfully, so
     * the media types are not adjacent.
     */
    public static int recover_audios = 2132018186;
    public static int recover_chat_media = 2132018187;
    public static int recover_contacts = 2132018188;
    public static int recover_deleted_photos_and_videos = 2132018189;
    public static int recover_deleted_social_messages = 2132018190;
    public static int recover_everything = 2132018191;
    public static int recover_everything_you_want = 2132018192;
    public static int recover_file_been_deleted = 2132018193;
    public static int recover_files = 2132018194;
    public static int recover_from_deep_scan = 2132018195;
    public static int recover_lost_contact_information = 2132018196;
    public static int recover_messages = 2132018197;
    public static int recover_msg_need_following_permissions = 2132018198;
    public static int recover_photos = 2132018199;
    public static int recover_successfully = 2132018200;
    public static int recover_videos = 2132018201;
    public static int recovery_history = 2132018202;
    public static int recovery_now = 2132018203;
    public static int recovery_path_tip_param = 2132018204;
    public static int recovery_tab_files = 2132018205;
    public static int recovery_title = 2132018206;
    public static int remember_your_pin = 2132018213;
    public static int remove = 2132018216;
    public static int remove_after_import = 2132018217;
    public static int remove_files_from_your_phone_after_import = 2132018218;
    public static int rename = 2132018220;
    public static int restore_t = 2132018239;
    public static int root = 2132018242;
    public static int running_in_the_background = 2132018244;
    public static int save_75 = 2132018250;
    public static int save_everything_you_delete = 2132018253;
    public static int save_path_app = 2132018254;
    public static int save_path_phone_album = 2132018255;
    /**
     * scanning (2132018258) and scanning_to_find_your_deleted_files (2132018259) are adjacent
     * because a name that is a prefix of another sorts first.
     */
    public static int scanning = 2132018258;
    public static int scanning_to_find_your_deleted_files = 2132018259;
    public static int search = 2132018263;
    public static int secret_space = 2132018270;
    public static int secret_space_dialog_delete_tip = 2132018271;
    public static int secret_space_download = 2132018272;
    public static int select = 2132018274;
    public static int select_all = 2132018276;
    public static int select_type_tips = 2132018283;
    public static int setting = 2132018289;
    public static int share_media_empty_tip = 2132018296;
    public static int social_media_app_s = 2132018337;
    public static int special_price = 2132018346;
    public static int ss_private_photos_and_videos = 2132018347;
    /**
     * step_1 to step_5 are not consecutive: longer names sharing a prefix, such as step_2_text415,
     * sort right after their short form, so step_2 is 2132018352 and step_3 is 2132018354.
     */
    public static int step_1 = 2132018351;
    public static int step_2 = 2132018352;
    public static int step_2_text415 = 2132018353;
    public static int step_3 = 2132018354;
    public static int step_3_receive_a_message = 2132018355;
    public static int step_4 = 2132018356;
    public static int step_4_the_message_gets_deleted = 2132018357;
    public static int step_5 = 2132018358;
    public static int step_5_dr_fone_recover_it = 2132018359;
    public static int steps_1_text = 2132018360;
    public static int submit_successfully = 2132018364;
    /**
     * successfully (2132018366) is separate from Save_successfully (2132017182),
     * recover_successfully (2132018200) and submit_successfully (2132018364).
     */
    public static int successfully = 2132018366;
    public static int sure_to_remove_the_selected_keyword = 2132018373;
    public static int swipe_left_or_right_to_switch = 2132018375;
    public static int take_photo_or_video = 2132018377;
    public static int tap_below_to_add_photos_and_videos = 2132018378;
    public static int tap_it_to_go_back_to_the_top_quickly = 2132018379;
    public static int terms_of_use = 2132018381;
    public static int thank_you_for_using_dr_fone = 2132018385;
    public static int the_enhancement_may_take_a_few_seconds_please_don_t_quit_the_app = 2132018387;
    public static int the_path_to_save_the_file = 2132018388;
    public static int the_progress_will_be_interrupted = 2132018389;
    public static int there_is_no_photos_or_videos = 2132018391;
    public static int this_folder_is_already_exist = 2132018393;
    public static int this_will_delete_your_original_files_after_imported_from_album = 2132018394;
    public static int time_left = 2132018400;
    public static int tips_audio_play_70_percent = 2132018401;
    public static int today = 2132018404;
    public static int transfer_select = 2132018407;
    public static int transfer_tab_photo = 2132018408;
    public static int transfer_tab_video = 2132018409;
    public static int trusted_by_10m_users = 2132018457;
    public static int try_it_now = 2132018459;
    public static int tutorial_of_recycle_bin = 2132018463;
    public static int tutorial_of_whatsapp = 2132018464;
    public static int uninstall_app_will_be_lost = 2132018480;
    public static int unlimited_files_transfer = 2132018483;
    public static int unselect_all = 2132018486;
    public static int upgrade = 2132018488;
    public static int upgrade_your_plan_for_unlimited_recovery = 2132018493;
    public static int use_pin = 2132018501;
    public static int use_the_ai_image_upscaler_to_upgrade_your_blurred_low_resolution_photo_to_a_high_quality_photo = 2132018503;
    /**
     * video_playing_error, videos and the capitalized Video (2132017188) are three distinct
     * resources.
     */
    public static int video_playing_error = 2132018511;
    public static int videos = 2132018512;
    public static int view_now = 2132018514;
    public static int vip_header_tips = 2132018515;
    /**
     * The vip_tab names sort as text, so vip_tab1, vip_tab11 and vip_tab111 take 2132018516 to
     * 2132018518 before vip_tab2 at 2132018519; the ids group by the leading digit, not by the
     * number the name ends with.
     */
    public static int vip_tab1 = 2132018516;
    public static int vip_tab11 = 2132018517;
    public static int vip_tab111 = 2132018518;
    public static int vip_tab2 = 2132018519;
    public static int vip_tab22 = 2132018520;
    public static int vip_tab222 = 2132018521;
    public static int vip_tab3 = 2132018522;
    public static int vip_tab33 = 2132018523;
    public static int vip_tab333 = 2132018524;
    /**
     * The three price tips run monthly 2132018525, weekly 2132018526, yearly 2132018527,
     * alphabetical rather than by period length.
     */
    public static int vip_tip_price_monthly = 2132018525;
    public static int vip_tip_price_weekly = 2132018526;
    public static int vip_tip_price_yearly = 2132018527;
    public static int vip_tip_sub = 2132018528;
    public static int vip_tip_title = 2132018529;
    public static int vip_upgrade = 2132018530;
    public static int vip_weekly = 2132018531;
    public static int we_are_unable_to_detect_an_internet_connection = 2132018534;
    public static int we_cannot_provide_the_deleted_messages_in_these_situations = 2132018535;
    public static int we_highly_care_about_your_privacy_and_data_security_dr_fone_will_not_use_your_information_for_any_other_purposes = 2132018536;
    public static int we_need_some_access = 2132018537;
    public static int welcome_to_app_message_recovery = 2132018543;
    public static int what_dr_fone_pro_brings_you = 2132018544;
    public static int whats_delete_allow = 2132018545;
    public static int whats_delete_cancel = 2132018546;
    public static int whats_delete_contacts = 2132018547;
    public static int whats_delete_delete = 2132018548;
    public static int whatsapp_deleted_notify = 2132018551;
    public static int whatsapp_recovery = 2132018552;
    public static int wrong_auto_start_tip = 2132018592;
    /**
     * The wrong_ tips are 2132018592, 2132018593, 2132018595 and 2132018600, so ids are not
     * contiguous even within one prefix.
     */
    public static int wrong_battery_tip = 2132018593;
    public static int wrong_notify_tip = 2132018595;
    public static int wrong_storage_tip = 2132018600;
    public static int ws_del_select_all = 2132018601;
    public static int ws_del_unselect_all = 2132018602;
    public static int ws_delete_deleted_edia = 2132018603;
    public static int ws_delete_notification = 2132018604;
    public static int wutsapper_uri_permission_not_whatsapp = 2132018605;
    /**
     * x_App_s sorts before x_keyword_s because uppercase A precedes lowercase k in character
     * order, giving 2132018606 and 2132018607.
     */
    public static int x_App_s = 2132018606;
    public static int x_keyword_s = 2132018607;
    public static int yes = 2132018608;
    public static int yesterday = 2132018609;
    public static int you_have_not_selected_any_photos_or_videos = 2132018610;
    /**
     * This last field holds the highest value in the table, 2132018611.
     */
    public static int your_recognition_is_our_greatest = 2132018611;
}
