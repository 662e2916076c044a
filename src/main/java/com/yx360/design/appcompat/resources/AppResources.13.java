/*
 * Declares fixed int IDs, grouped into four nested holder classes: drawables, fractions, integers
 * and styles. The code only holds data: there is no method and no state beyond the fields, and
 * callers read an ID and compare it by value. Within each holder the values rise down the list.
 * The four holders' value ranges do not overlap, so an ID from one holder never equals an ID from
 * another. Most fields are compile-time constants that javac copies into the classes reading them.
 * Three drawable IDs are instead set by a static initializer and read from this class at run time.
 */
package com.yx360.design.appcompat.resources;

/**
 * Final and with no members of its own besides the nested holders, so it serves only as a
 * namespace. Fields are reached through the holder name, as in
 * AppResources.drawable.time_solid_sm.
 */
public final class AppResources {

    /**
     * Resource reference to the drawable folder.
     */
    public static final class drawable {

        /**
         * The only constructor is private, so no code outside drawable can create an instance, and
         * every use goes through the static fields.
         */
        private drawable() {
            // No instances.
        }

        /**
         * Declared without a value; the static block at the end of drawable supplies 2131231826.
         * Java requires that block to assign it exactly once, so deleting or duplicating the
         * assignment stops the class from compiling.
         */
        public static final int call_solid_md;

        /**
         * Also left blank and set to 2131236767 in the static block. Because it is not a constant
         * expression, it cannot be used as a switch case label or an annotation value, unlike the
         * literal-initialized neighbours below.
         */
        public static final int search_outline_md;

        /**
         * First drawable with a literal initializer. javac inlines such a literal into every class
         * that reads it, so changing the number here reaches those classes only after they are
         * recompiled too.
         */
        public static final int time_solid_sm = 2131237103;

        /**
         * The value jumps from 2131237103 to 2131237113. The numbers in between belong to no field
         * in this holder, so code must not step through IDs arithmetically to reach a neighbouring
         * icon.
         */
        public static final int tracker_outline_md = 2131237113;

        public static final int transfer_outline_md = 2131237114;

        /**
         * Each _regular field here sits one above its plain twin: 2131237114 for
         * transfer_outline_md, 2131237115 for this one. That offset is only how these numbers
         * fall, not a rule to compute with, since some _regular fields further down have no plain
         * twin.
         */
        public static final int transfer_outline_md_regular = 2131237115;

        public static final int translate_outline_md = 2131237116;

        public static final int translate_outline_md_regular = 2131237117;

        public static final int translate_outline_sm = 2131237118;

        public static final int translate_outline_sm_regular = 2131237119;

        public static final int trash_less_outline_sm = 2131237120;

        public static final int trash_more_outline_sm = 2131237121;

        public static final int trash_outline_md = 2131237122;

        public static final int trash_outline_md_regular = 2131237123;

        public static final int trash_outline_sm = 2131237124;

        public static final int trash_outline_sm_regular = 2131237125;

        public static final int trash_solid_md = 2131237126;

        public static final int trash_solid_sm = 2131237127;

        public static final int treds_solid_lg = 2131237128;

        public static final int treds_solid_md = 2131237129;

        /**
         * Another gap: treds_solid_md ends at 2131237129 and this field starts at 2131237135,
         * leaving five values unused between them.
         */
        public static final int undo_outline_md = 2131237135;

        public static final int undo_outline_md_regular = 2131237136;

        public static final int undo_outline_sm = 2131237137;

        public static final int undo_outline_sm_regular = 2131237138;

        public static final int ungroup_outline_md = 2131237139;

        public static final int unlock_outline_md = 2131237140;

        public static final int unlock_outline_md_regular = 2131237141;

        public static final int unlock_outline_sm = 2131237142;

        public static final int unlock_outline_sm_regular = 2131237143;

        public static final int unlock_solid_md = 2131237144;

        public static final int unlock_solid_sm = 2131237145;

        public static final int unpin_outline_md = 2131237146;

        public static final int unpin_outline_md_regular = 2131237147;

        public static final int unpin_outline_sm = 2131237148;

        public static final int unpin_outline_sm_regular = 2131237149;

        public static final int unpin_solid_sm = 2131237150;

        public static final int unpin_solid_xs = 2131237151;

        /**
         * One value, 2131237152, is skipped after unpin_solid_xs (2131237151), so
         * upload_outline_md is not unpin_solid_xs + 1.
         */
        public static final int upload_outline_md = 2131237153;

        public static final int upload_outline_md_regular = 2131237154;

        public static final int upload_outline_sm = 2131237155;

        public static final int upload_outline_sm_regular = 2131237156;

        public static final int upload_outline_xs = 2131237157;

        public static final int user_add_outline_md = 2131237158;

        public static final int user_add_outline_md_regular = 2131237159;

        public static final int user_add_outline_sm = 2131237160;

        public static final int user_add_outline_sm_regular = 2131237161;

        public static final int user_add_solid_md = 2131237162;

        public static final int user_add_solid_sm = 2131237163;

        public static final int user_group_outline_md = 2131237164;

        public static final int user_group_outline_md_regular = 2131237165;

        public static final int user_group_outline_sm = 2131237166;

        public static final int user_group_outline_sm_regular = 2131237167;

        public static final int user_group_solid_md = 2131237168;

        public static final int user_group_solid_sm = 2131237169;

        public static final int user_group_solid_xs = 2131237170;

        public static final int user_move_outline_md = 2131237171;

        public static final int user_move_outline_sm = 2131237172;

        public static final int user_move_solid_md = 2131237173;

        public static final int user_move_solid_sm = 2131237174;

        public static final int user_remove_solid_md = 2131237175;

        public static final int user_success_outline_md = 2131237176;

        public static final int user_success_outline_md_regular = 2131237177;

        public static final int user_success_solid_md = 2131237178;

        /**
         * Skips 2131237179 after user_success_solid_md (2131237178). A lookup by range or offset
         * across the user_ and view_ groups would land on an unused value.
         */
        public static final int view_grid_flex_alt_outline_md = 2131237180;

        public static final int view_grid_flex_alt_outline_sm = 2131237181;

        public static final int view_grid_flex_outline_md = 2131237182;

        public static final int view_grid_flex_outline_sm = 2131237183;

        public static final int view_grid_flex_solid_lg = 2131237184;

        public static final int view_grid_horizontal_split_solid_md = 2131237185;

        public static final int view_grid_horizontal_split_solid_sm = 2131237186;

        public static final int view_grid_outline_lg = 2131237187;

        public static final int view_grid_outline_md = 2131237188;

        public static final int view_grid_outline_sm = 2131237189;

        public static final int view_grid_small_outline_md = 2131237190;

        public static final int view_grid_small_outline_sm = 2131237191;

        public static final int view_grid_standard_outline_md = 2131237192;

        public static final int view_grid_vertical_split_solid_md = 2131237193;

        public static final int view_off_outline_md = 2131237194;

        public static final int view_off_outline_sm = 2131237195;

        public static final int view_off_solid_md = 2131237196;

        public static final int view_off_solid_sm = 2131237197;

        public static final int view_outline_md = 2131237198;

        public static final int view_outline_sm = 2131237199;

        public static final int view_outline_xs = 2131237200;

        public static final int view_sidebar_left_outline_md = 2131237201;

        public static final int view_sidebar_left_outline_sm = 2131237202;

        public static final int view_solid_md = 2131237203;

        public static final int view_solid_sm = 2131237204;

        public static final int view_solid_xs = 2131237205;

        /**
         * Skips 2131237206 after view_solid_xs (2131237205). The visibility_ fields that follow
         * pair each plain ID with a _regular one exactly one above it, for example 2131237207 and
         * 2131237208.
         */
        public static final int visibility_off_outline_md = 2131237207;

        public static final int visibility_off_outline_md_regular = 2131237208;

        public static final int visibility_off_outline_sm = 2131237209;

        public static final int visibility_off_outline_sm_regular = 2131237210;

        public static final int visibility_outline_md = 2131237211;

        public static final int visibility_outline_md_regular = 2131237212;

        public static final int visibility_outline_sm = 2131237213;

        public static final int visibility_outline_sm_regular = 2131237214;

        public static final int visibility_outline_xs = 2131237215;

        public static final int visibility_outline_xs_regular = 2131237216;

        public static final int visibility_solid_sm = 2131237217;

        public static final int visibility_solid_sm_regular = 2131237218;

        public static final int warning_alt_outline_md = 2131237219;

        public static final int warning_alt_outline_md_regular = 2131237220;

        public static final int warning_alt_outline_sm = 2131237221;

        public static final int warning_alt_outline_sm_regular = 2131237222;

        public static final int warning_alt_solid_md = 2131237223;

        public static final int warning_alt_solid_sm = 2131237224;

        public static final int warning_alt_solid_xs = 2131237225;

        /**
         * Two values, 2131237226 and 2131237227, sit unused between warning_alt_solid_xs and
         * warning_outline_md.
         */
        public static final int warning_outline_md = 2131237228;

        public static final int warning_outline_md_regular = 2131237229;

        public static final int warning_outline_sm = 2131237230;

        public static final int warning_outline_sm_regular = 2131237231;

        public static final int warning_outline_xs = 2131237232;

        public static final int warning_solid_md = 2131237233;

        public static final int warning_solid_sm = 2131237234;

        public static final int wfolio_solid_md = 2131237235;

        public static final int wfolio_solid_sm = 2131237236;

        public static final int whatapp_solid_md = 2131237237;

        /**
         * Skips 2131237238 after whatapp_solid_md (2131237237). The name is used here exactly as
         * declared.
         */
        public static final int wifi_off_outline_md = 2131237239;

        public static final int wiki_outline_md = 2131237240;

        public static final int wiki_outline_sm = 2131237241;

        public static final int windows_solid_md = 2131237242;

        public static final int windows_solid_md_regular = 2131237243;

        public static final int windows_solid_sm = 2131237244;

        public static final int worker_outline_sm = 2131237245;

        public static final int ya_360_admin_solid_md = 2131237246;

        public static final int ya_360_admin_solid_sm = 2131237247;

        public static final int ya_360_boards_outline_md = 2131237248;

        public static final int ya_360_boards_outline_sm = 2131237249;

        public static final int ya_360_boards_solid_md = 2131237250;

        public static final int ya_360_boards_solid_sm = 2131237251;

        public static final int ya_360_calendar_empty_solid_lg = 2131237252;

        public static final int ya_360_calendar_empty_solid_md = 2131237253;

        public static final int ya_360_calendar_empty_solid_sm = 2131237254;

        public static final int ya_360_calendar_outline_md = 2131237255;

        public static final int ya_360_calendar_outline_sm = 2131237256;

        public static final int ya_360_calendar_solid_lg = 2131237257;

        public static final int ya_360_calendar_solid_md = 2131237258;

        public static final int ya_360_calendar_solid_sm = 2131237259;

        public static final int ya_360_contacts_solid_md = 2131237260;

        public static final int ya_360_contacts_solid_sm = 2131237261;

        /**
         * ya_360_disk_error_outline_md (2131237262) and ya_disk_error_outline_md_regular
         * (2131237354) are separate fields with unrelated values. Nothing in this holder links the
         * ya_360_ names to the ya_ names.
         */
        public static final int ya_360_disk_error_outline_md = 2131237262;

        public static final int ya_360_disk_minus_outline_md = 2131237263;

        public static final int ya_360_disk_minus_outline_sm = 2131237264;

        public static final int ya_360_disk_move_outline_md = 2131237265;

        public static final int ya_360_disk_move_outline_sm = 2131237266;

        public static final int ya_360_disk_outline_lg = 2131237267;

        public static final int ya_360_disk_outline_md = 2131237268;

        public static final int ya_360_disk_outline_sm = 2131237269;

        public static final int ya_360_disk_plus_outline_md = 2131237270;

        public static final int ya_360_disk_plus_outline_sm = 2131237271;

        public static final int ya_360_disk_plus_outline_xs = 2131237272;

        public static final int ya_360_disk_solid_lg = 2131237273;

        public static final int ya_360_disk_solid_md = 2131237274;

        public static final int ya_360_disk_solid_sm = 2131237275;

        public static final int ya_360_disk_solid_xs = 2131237276;

        public static final int ya_360_docs_docs_outline_sm = 2131237277;

        public static final int ya_360_docs_docs_solid_md = 2131237278;

        public static final int ya_360_docs_docs_solid_sm = 2131237279;

        public static final int ya_360_docs_outline_md = 2131237280;

        public static final int ya_360_docs_outline_sm = 2131237281;

        public static final int ya_360_docs_pres_outline_sm = 2131237282;

        public static final int ya_360_docs_pres_solid_md = 2131237283;

        public static final int ya_360_docs_pres_solid_sm = 2131237284;

        public static final int ya_360_docs_preview_outline_sm = 2131237285;

        public static final int ya_360_docs_preview_solid_sm = 2131237286;

        public static final int ya_360_docs_solid_md = 2131237287;

        public static final int ya_360_docs_solid_sm = 2131237288;

        public static final int ya_360_docs_tables_outline_sm = 2131237289;

        public static final int ya_360_docs_tables_solid_md = 2131237290;

        public static final int ya_360_docs_tables_solid_sm = 2131237291;

        public static final int ya_360_forms_solid_md = 2131237292;

        public static final int ya_360_forms_solid_sm = 2131237293;

        public static final int ya_360_magic_solid_md = 2131237294;

        public static final int ya_360_magic_solid_sm = 2131237295;

        public static final int ya_360_mail_domain_solid_md = 2131237296;

        public static final int ya_360_mail_domain_solid_sm = 2131237297;

        public static final int ya_360_mail_outline_md = 2131237298;

        public static final int ya_360_mail_outline_sm = 2131237299;

        public static final int ya_360_mail_solid_lg = 2131237300;

        public static final int ya_360_mail_solid_md = 2131237301;

        public static final int ya_360_mail_solid_sm = 2131237302;

        public static final int ya_360_mail_solid_xs = 2131237303;

        public static final int ya_360_mailing_outline_md = 2131237304;

        public static final int ya_360_mailing_outline_sm = 2131237305;

        public static final int ya_360_mailing_solid_md = 2131237306;

        public static final int ya_360_mailing_solid_sm = 2131237307;

        public static final int ya_360_messenger_outline_md = 2131237308;

        public static final int ya_360_messenger_outline_sm = 2131237309;

        public static final int ya_360_messenger_solid_md = 2131237310;

        public static final int ya_360_messenger_solid_sm = 2131237311;

        public static final int ya_360_neuroexpert_outline_md = 2131237312;

        public static final int ya_360_neuroexpert_outline_sm = 2131237313;

        public static final int ya_360_neuroexpert_solid_md = 2131237314;

        public static final int ya_360_neuroexpert_solid_sm = 2131237315;

        public static final int ya_360_notes_outline_md = 2131237316;

        public static final int ya_360_notes_outline_sm = 2131237317;

        public static final int ya_360_notes_solid_md = 2131237318;

        public static final int ya_360_notes_solid_sm = 2131237319;

        public static final int ya_360_solid_lg = 2131237320;

        public static final int ya_360_solid_md = 2131237321;

        public static final int ya_360_support_outline_md = 2131237322;

        public static final int ya_360_support_outline_sm = 2131237323;

        public static final int ya_360_support_solid_md = 2131237324;

        public static final int ya_360_support_solid_sm = 2131237325;

        public static final int ya_360_veltevan_outline_lg = 2131237326;

        public static final int ya_360_veltevan_outline_md = 2131237327;

        public static final int ya_360_veltevan_outline_sm = 2131237328;

        public static final int ya_360_veltevan_solid_md = 2131237329;

        public static final int ya_360_veltevan_solid_sm = 2131237330;

        /**
         * The ya_360_tracker IDs (2131237331 to 2131237334) follow the ya_360_veltevan ones
         * (2131237326 to 2131237330) even though tracker sorts first by name. The list is ordered
         * by value, not alphabetically.
         */
        public static final int ya_360_tracker_outline_md = 2131237331;

        public static final int ya_360_tracker_outline_sm = 2131237332;

        public static final int ya_360_tracker_solid_md = 2131237333;

        public static final int ya_360_tracker_solid_sm = 2131237334;

        public static final int ya_360_wiki_solid_md = 2131237335;

        public static final int ya_360_wiki_solid_sm = 2131237336;

        /**
         * Sixteen values, 2131237337 to 2131237352, lie unused between ya_360_wiki_solid_sm and
         * this field, the largest gap among the literal drawable IDs.
         */
        public static final int ya_calendar_solid_lg = 2131237353;

        /**
         * A _regular field with no plain ya_disk_error_outline_md here. The same holds for
         * ya_disk_outline_xs_regular and both ya_disk_plus _regular fields, so a name built by
         * stripping _regular would not resolve in this holder.
         */
        public static final int ya_disk_error_outline_md_regular = 2131237354;

        public static final int ya_disk_outline_md = 2131237355;

        public static final int ya_disk_outline_md_regular = 2131237356;

        public static final int ya_disk_outline_sm = 2131237357;

        public static final int ya_disk_outline_sm_regular = 2131237358;

        public static final int ya_disk_outline_xs_regular = 2131237359;

        public static final int ya_disk_plus_outline_sm_regular = 2131237360;

        public static final int ya_disk_plus_outline_xs_regular = 2131237361;

        public static final int ya_disk_solid_lg = 2131237362;

        public static final int ya_disk_solid_md = 2131237363;

        public static final int ya_disk_solid_sm = 2131237364;

        public static final int ya_doc_solid_sm = 2131237365;

        public static final int ya_gpt_solid_lg = 2131237366;

        public static final int ya_gpt_solid_md = 2131237367;

        public static final int ya_gpt_solid_sm = 2131237368;

        public static final int ya_gpt_solid_xs = 2131237369;

        public static final int ya_helpy_solid_md = 2131237370;

        public static final int ya_helpy_solid_sm = 2131237371;

        public static final int ya_id_outline_md = 2131237372;

        public static final int ya_id_outline_md_regular = 2131237373;

        public static final int ya_id_outline_sm = 2131237374;

        /**
         * Left blank and assigned 2131237375 in the static block, which fills the slot between
         * ya_id_outline_sm (2131237374) and ya_id_solid_sm (2131237376). Another class reading
         * this field fetches it from drawable at run time, while reads of its neighbours are
         * compiled-in literals.
         */
        public static final int ya_id_solid_md;

        public static final int ya_id_solid_sm = 2131237376;

        public static final int ya_mail_outline_lg = 2131237377;

        public static final int ya_mail_outline_md = 2131237378;

        public static final int ya_mail_solid_lg = 2131237379;

        public static final int ya_mail_solid_md = 2131237380;

        public static final int ya_messenger_outline_lg = 2131237381;

        public static final int ya_messenger_outline_md = 2131237382;

        public static final int ya_messenger_outline_md_regular = 2131237383;

        public static final int ya_messenger_outline_sm = 2131237384;

        public static final int ya_messenger_outline_sm_regular = 2131237385;

        public static final int ya_messenger_solid_lg = 2131237386;

        public static final int ya_messenger_solid_md = 2131237387;

        public static final int ya_messenger_solid_sm = 2131237388;

        public static final int ya_plus_outline_md = 2131237389;

        public static final int ya_pres_solid_sm = 2131237390;

        public static final int ya_staff_solid_md = 2131237391;

        public static final int ya_staff_solid_sm = 2131237392;

        public static final int ya_table_solid_sm = 2131237393;

        /**
         * Skips 2131237394 after ya_table_solid_sm (2131237393).
         */
        public static final int ya_team_solid_md = 2131237395;

        public static final int ya_team_solid_sm = 2131237396;

        public static final int ya_veltevan_outline_md = 2131237397;

        public static final int ya_veltevan_outline_md_regular = 2131237398;

        public static final int ya_veltevan_outline_sm = 2131237399;

        public static final int ya_veltevan_outline_sm_regular = 2131237400;

        public static final int ya_veltevan_solid_md = 2131237401;

        public static final int ya_veltevan_solid_md_regular = 2131237402;

        public static final int ya_veltevan_solid_sm = 2131237403;

        public static final int ya_veltevan_solid_sm_regular = 2131237404;

        /**
         * Three values, 2131237405 to 2131237407, are unused before the zoom_ fields. Those fields
         * close the holder at 2131237413.
         */
        public static final int zoom_in_outline_md = 2131237408;

        public static final int zoom_in_outline_sm = 2131237409;

        public static final int zoom_in_outline_sm_regular = 2131237410;

        public static final int zoom_out_outline_md = 2131237411;

        public static final int zoom_out_outline_sm = 2131237412;

        public static final int zoom_out_outline_sm_regular = 2131237413;

        // Assigned at class initialization, so these are not compile-time constants.
        static {
            // The initializer runs once, when drawable is first initialized. Reading a
            // literal-initialized field from another class does not trigger that, because the
            // value was inlined; reading call_solid_md does.
            call_solid_md = 2131231826;
            // 2131236767 lies between call_solid_md's 2131231826 and time_solid_sm's 2131237103,
            // so the rising order of the list holds for these late-assigned fields too.
            search_outline_md = 2131236767;
            // The three assignments are independent, so their order inside the block has no
            // effect. What matters is that each blank field gets exactly one assignment.
            ya_id_solid_md = 2131237375;
        }
    }

    /**
     * Resource reference to the fraction folder.
     */
    public static final class fraction {

        /**
         * As with drawable, the private constructor keeps every access to fraction static.
         */
        private fraction() {
            // No instances.
        }

        /**
         * Eight consecutive IDs run from 2131361792 to 2131361799, above every drawable ID. They
         * follow the names as text, so orb_opacity_4m (2131361796) comes after orb_opacity_36m
         * (2131361795). Sorting these IDs does not sort by the number inside the name.
         */
        public static final int orb_opacity_12m = 2131361792;

        public static final int orb_opacity_16m = 2131361793;

        public static final int orb_opacity_24m = 2131361794;

        public static final int orb_opacity_36m = 2131361795;

        public static final int orb_opacity_4m = 2131361796;

        /**
         * orb_opacity_50m (2131361797) falls between orb_opacity_4m and orb_opacity_6m for the
         * same text-order reason. Callers choosing an ID by that embedded number need an explicit
         * mapping, not a comparison of IDs.
         */
        public static final int orb_opacity_50m = 2131361797;

        public static final int orb_opacity_6m = 2131361798;

        public static final int orb_opacity_8m = 2131361799;
    }

    /**
     * Resource reference to the integer folder.
     */
    public static final class integer {

        /**
         * The private constructor again means integer is only a holder of static constants.
         */
        private integer() {
            // No instances.
        }

        /**
         * Eight consecutive IDs, 2131493015 to 2131493022, above the fraction range. They are
         * ordered as text too: orb_motion_duration_35m (2131493019) follows
         * orb_motion_duration_275m (2131493018), and orb_motion_duration_75m is last.
         */
        public static final int orb_motion_duration_125m = 2131493015;

        public static final int orb_motion_duration_175m = 2131493016;

        public static final int orb_motion_duration_225m = 2131493017;

        public static final int orb_motion_duration_275m = 2131493018;

        public static final int orb_motion_duration_35m = 2131493019;

        public static final int orb_motion_duration_375m = 2131493020;

        public static final int orb_motion_duration_425m = 2131493021;

        /**
         * All integer fields are literal constants, so, unlike the three blank drawable IDs, any
         * of them can serve as a switch case label.
         */
        public static final int orb_motion_duration_75m = 2131493022;
    }

    /**
     * Resource reference to the style folder.
     */
    public static final class style {

        /**
         * Style IDs start at 2132082728, above all integer IDs. Most come in triples of a base, a
         * Day and a Night field with consecutive values, as in 2132082728, 2132082729 and
         * 2132082730 here.
         */
        public static final int Admin = 2132082728;

        public static final int AdminDay = 2132082729;

        public static final int AdminNight = 2132082730;

        public static final int Blue = 2132083050;

        public static final int BlueDay = 2132083051;

        public static final int BlueNight = 2132083052;

        public static final int Calendar = 2132083087;

        public static final int CalendarDay = 2132083088;

        public static final int CalendarNight = 2132083089;

        public static final int Concept = 2132083113;

        public static final int ConceptDay = 2132083114;

        public static final int ConceptNight = 2132083115;

        /**
         * Core (2132083119) to CyanNight (2132083124) are six consecutive values with no gap
         * between the two triples. The holder's order follows the values.
         */
        public static final int Core = 2132083119;

        public static final int CoreDay = 2132083120;

        public static final int CoreNight = 2132083121;

        public static final int Cyan = 2132083122;

        public static final int CyanDay = 2132083123;

        public static final int CyanNight = 2132083124;

        public static final int Disk = 2132083127;

        public static final int DiskDay = 2132083128;

        public static final int DiskNight = 2132083129;

        public static final int Docs = 2132083142;

        public static final int DocsDay = 2132083143;

        public static final int DocsNight = 2132083144;

        public static final int Forms = 2132083197;

        public static final int FormsDay = 2132083198;

        public static final int FormsNight = 2132083199;

        public static final int Gray = 2132083202;

        public static final int GrayDay = 2132083203;

        public static final int GrayNight = 2132083204;

        public static final int Green = 2132083205;

        public static final int GreenDay = 2132083206;

        public static final int GreenNight = 2132083207;

        public static final int GreenYellow = 2132083208;

        public static final int GreenYellowDay = 2132083209;

        public static final int GreenYellowNight = 2132083210;

        public static final int Lime = 2132083213;

        public static final int LimeDay = 2132083214;

        public static final int LimeNight = 2132083215;

        public static final int Magic = 2132083216;

        public static final int MagicDay = 2132083217;

        public static final int MagicNight = 2132083218;

        public static final int Mail = 2132083219;

        public static final int MailDay = 2132083220;

        public static final int MailNight = 2132083221;

        /**
         * Messenger is 2132083409, but MessengerDay and MessengerNight below are 2132083424 and
         * 2132083425, fifteen above it. Day and Night IDs must therefore be named, not computed as
         * the base plus one or two.
         */
        public static final int Messenger = 2132083409;

        /**
         * Within the Messenger triple only Day and Night are adjacent. Code that groups a base
         * with its Day and Night forms by value gaps would split this triple.
         */
        public static final int MessengerDay = 2132083424;

        public static final int MessengerNight = 2132083425;

        public static final int Orange = 2132083436;

        public static final int OrangeDay = 2132083437;

        public static final int OrangeNight = 2132083438;

        public static final int Pink = 2132083623;

        public static final int PinkDay = 2132083624;

        public static final int PinkNight = 2132083625;

        public static final int Pres = 2132083767;

        public static final int PresDay = 2132083768;

        public static final int PresNight = 2132083769;

        public static final int Red = 2132083799;

        public static final int RedDay = 2132083800;

        public static final int RedNight = 2132083801;

        public static final int Sky = 2132083899;

        public static final int SkyDay = 2132083900;

        public static final int SkyNight = 2132083901;

        public static final int Tables = 2132083905;

        public static final int TablesDay = 2132083906;

        public static final int TablesNight = 2132083907;

        public static final int Teal = 2132083911;

        public static final int TealDay = 2132083912;

        public static final int TealNight = 2132083913;

        /**
         * Veltevan's triple (2132083914 to 2132083916) follows Teal's (2132083911 to 2132083913)
         * with no gap.
         */
        public static final int Veltevan = 2132083914;

        public static final int VeltevanDay = 2132083915;

        public static final int VeltevanNight = 2132083916;

        /**
         * Tracker (2132084415) comes after Veltevan although it sorts first by name, matching the
         * ordering by value used throughout this holder.
         */
        public static final int Tracker = 2132084415;

        public static final int TrackerDay = 2132084416;

        public static final int TrackerNight = 2132084417;

        public static final int Violet = 2132084424;

        public static final int VioletDay = 2132084425;

        public static final int VioletNight = 2132084426;

        public static final int Wiki = 2132084836;

        public static final int WikiDay = 2132084837;

        public static final int WikiNight = 2132084838;

        public static final int YaGpt = 2132084839;

        public static final int YaGptDay = 2132084840;

        public static final int YaGptNight = 2132084841;

        public static final int YangoPhoto = 2132084842;

        public static final int YangoPhotoDay = 2132084843;

        public static final int YangoPhotoNight = 2132084844;

        public static final int Yellow = 2132084845;

        public static final int YellowDay = 2132084846;

        public static final int YellowNight = 2132084847;

        /**
         * The six orb_BodyLgBold fields run from 2132084856 to 2132084861 and have no Day or Night
         * partners. YellowNight ends at 2132084847, so eight values lie unused between the two
         * groups.
         */
        public static final int orb_BodyLgBoldCalendar = 2132084856;

        public static final int orb_BodyLgBoldConcept = 2132084857;

        public static final int orb_BodyLgBoldDisk = 2132084858;

        public static final int orb_BodyLgBoldDocs = 2132084859;

        public static final int orb_BodyLgBoldMagic = 2132084860;

        /**
         * The last and largest ID in the file. Every value here, from 2131231826 up to 2132084861,
         * is positive and fits in an int.
         */
        public static final int orb_BodyLgBoldMail = 2132084861;
    }
}
