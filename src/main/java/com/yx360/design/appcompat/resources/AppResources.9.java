/*
 * Maps icon names to fixed int values, as public static final int constants inside the nested
 * drawable class, so code can name an icon by a compile-time constant rather than a raw number.
 * The values rise strictly in declaration order, so each is unique. Names are sorted
 * alphabetically and mostly follow a subject_style_size pattern, sometimes with a _regular suffix.
 * The file holds only data: no methods, no state that changes after loading, and no required call
 * order.
 */
package com.yx360.design.appcompat.resources;

// Holds the nested drawable class, whose constants are resource IDs for the drawable icons
// in the app's resources.
public final class AppResources {

    /**
     * Groups all 376 icon constants under one nested type, so callers write
     * AppResources.drawable.some_name. Every field is a constant variable: a static final int with
     * a literal initializer. Java copies such values into the class files of the code that reads
     * them. If a value here is changed without recompiling those readers, they keep using the old
     * number. Because the fields are constant expressions, they can also serve as case labels in a
     * switch statement.
     */
    public static final class drawable {

        /**
         * The archive subject has only solid variants, in md and sm sizes, each with and without
         * the _regular suffix. No outline archive constant is declared, so code that builds a name
         * from subject, style and size finds no match for outline here.
         */
        public static final int archive_solid_md=0x7f080321;
        public static final int archive_solid_md_regular=0x7f080322;
        public static final int archive_solid_sm=0x7f080323;

        /**
         * All values share the upper half 0x7f08 and differ only in the lower 16 bits. From
         * archive_solid_sm_regular onward they grow by exactly one per declaration until
         * attach_outline_lg. Code can rely on that step only inside such runs, never across the
         * whole class.
         */
        public static final int archive_solid_sm_regular=0x7f080324;
        /**
         * arrow_bottom_outline has five variants, xs through md, with and without _regular. These
         * run from 0x7f080325 to 0x7f080329, then 0x7f08032a, one apart in the order written.
         */
        public static final int arrow_bottom_outline_md=0x7f080325;
        public static final int arrow_bottom_outline_md_regular=0x7f080326;
        public static final int arrow_bottom_outline_sm=0x7f080327;
        public static final int arrow_bottom_outline_sm_regular=0x7f080328;
        public static final int arrow_bottom_outline_xs=0x7f080329;

        public static final int arrow_bottom_outline_xs_regular=0x7f08032a;
        /**
         * The arrow_circle_right names add a qualifier between subject and style, while the style
         * and size tokens keep their usual order. This shows that the subject part of a name can
         * span several underscore-separated words. A parser that splits on underscores has to read
         * style and size from the end of the name, not the start.
         */
        public static final int arrow_circle_right_outline_md=0x7f08032b;
        public static final int arrow_circle_right_outline_sm=0x7f08032c;
        public static final int arrow_circle_right_solid_sm=0x7f08032d;
        public static final int arrow_left_outline_md=0x7f08032e;
        public static final int arrow_left_outline_md_regular=0x7f08032f;
        public static final int arrow_left_outline_sm=0x7f080330;
        public static final int arrow_left_outline_sm_regular=0x7f080331;
        public static final int arrow_left_outline_xs=0x7f080332;
        public static final int arrow_right_outline_md=0x7f080333;
        public static final int arrow_right_outline_md_regular=0x7f080334;
        public static final int arrow_right_outline_sm=0x7f080335;
        public static final int arrow_right_outline_sm_regular=0x7f080336;
        public static final int arrow_right_outline_xs=0x7f080337;

        /**
         * arrow_top_outline closes a run of five values, 0x7f080338 through 0x7f08033c. The next
         * declared constant, attach_outline_lg, is 0x7f08035e. The difference, 0x35e minus 0x33c,
         * is 0x22, or 34, so 33 integers in between belong to no name here. Code must not compute
         * one ID from another by adding an offset.
         */
        public static final int arrow_top_outline_md=0x7f080338;
        public static final int arrow_top_outline_md_regular=0x7f080339;
        public static final int arrow_top_outline_sm=0x7f08033a;
        public static final int arrow_top_outline_sm_regular=0x7f08033b;
        public static final int arrow_top_outline_xs=0x7f08033c;

        /**
         * attach has the lg size, which most subjects above lack, besides md and sm. A lookup that
         * assumes every icon comes in lg would still fail for arrow_left and others declared
         * earlier.
         */
        public static final int attach_outline_lg=0x7f08035e;
        public static final int attach_outline_md=0x7f08035f;
        public static final int attach_outline_md_regular=0x7f080360;
        public static final int attach_outline_sm=0x7f080361;
        public static final int attach_outline_sm_regular=0x7f080362;
        /**
         * The value sequence jumps again here. attach_outline_sm_regular is 0x7f080362 and
         * backspace_outline_md is 0x7f080397, a step of 0x35, or 53. The constants sit in
         * alphabetical order, and their numeric order follows it, but not position by position.
         */
        public static final int backspace_outline_md=0x7f080397;
        public static final int backspace_outline_md_regular=0x7f080398;
        public static final int backspace_outline_sm=0x7f080399;
        /**
         * beta_xs_outline puts the size token before the style token, unlike its neighbours, which
         * end in _outline_ plus a size. Code that splits names into parts must treat this name as
         * an exception. Its value, 0x7f08039b, is two above backspace_outline_sm at 0x7f080399,
         * and block_code_outline_sm follows at 0x7f0803ba, 31 higher.
         */
        public static final int beta_xs_outline=0x7f08039b;
        public static final int block_code_outline_sm=0x7f0803ba;
        public static final int block_code_outline_sm_regular=0x7f0803bb;
        /**
         * block_outline has md, sm and xs sizes, with _regular only for md and sm. The sequence
         * runs 0x7f0803bc to 0x7f0803c0 without a break, then bluetooth_outline_md starts at
         * 0x7f0803c2.
         */
        public static final int block_outline_md=0x7f0803bc;
        public static final int block_outline_md_regular=0x7f0803bd;
        public static final int block_outline_sm=0x7f0803be;

        public static final int block_outline_sm_regular=0x7f0803bf;
        public static final int block_outline_xs=0x7f0803c0;
        public static final int bluetooth_outline_md=0x7f0803c2;
        public static final int bluetooth_outline_md_regular=0x7f0803c3;

        /**
         * bookmark values start at 0x7f0803c8, five above bluetooth_outline_md_regular at
         * 0x7f0803c3. bookmark_solid_sm has no _regular partner, while the other three solid and
         * outline sizes do.
         */
        public static final int bookmark_outline_md=0x7f0803c8;
        public static final int bookmark_outline_md_regular=0x7f0803c9;
        public static final int bookmark_outline_sm=0x7f0803ca;
        public static final int bookmark_outline_sm_regular=0x7f0803cb;
        public static final int bookmark_solid_md=0x7f0803cc;
        public static final int bookmark_solid_md_regular=0x7f0803cd;
        public static final int bookmark_solid_sm=0x7f0803ce;
        /**
         * The border_ family uses only the sm size, each with a _regular twin. Names must be used
         * exactly as they are spelled here, because Java field access and any lookup by field name
         * match the identifier character for character. The run starts at 0x7f0803dc, 14 above
         * bookmark_solid_sm at 0x7f0803ce.
         */
        public static final int border_all_outline_sm=0x7f0803dc;
        public static final int border_all_outline_sm_regular=0x7f0803dd;
        public static final int border_color_outline_sm=0x7f0803de;
        public static final int border_color_outline_sm_regular=0x7f0803df;
        public static final int border_inside_horizontal_oultine_sm=0x7f0803e0;
        public static final int border_inside_horizontal_oultine_sm_regular=0x7f0803e1;
        public static final int border_inside_outline_sm=0x7f0803e2;
        public static final int border_inside_outline_sm_regular=0x7f0803e3;
        public static final int border_inside_vertical_outline_sm=0x7f0803e4;
        public static final int border_inside_vertical_outline_sm_regular=0x7f0803e5;
        public static final int border_none_outline_sm=0x7f0803e6;
        public static final int border_none_outline_sm_regular=0x7f0803e7;
        /**
         * The border_ouside_ group covers bottom, end, start and top. Each one adds a side word
         * between the family word and the style. These eight constants are consecutive, from
         * 0x7f0803e8 to 0x7f0803ef.
         */
        public static final int border_ouside_bottom_outline_sm=0x7f0803e8;
        public static final int border_ouside_bottom_outline_sm_regular=0x7f0803e9;
        public static final int border_ouside_end_outline_sm=0x7f0803ea;

        public static final int border_ouside_end_outline_sm_regular=0x7f0803eb;
        public static final int border_ouside_start_outline_sm=0x7f0803ec;
        public static final int border_ouside_start_outline_sm_regular=0x7f0803ed;
        public static final int border_ouside_top_outline_sm=0x7f0803ee;
        public static final int border_ouside_top_outline_sm_regular=0x7f0803ef;
        public static final int border_outside_outline_sm=0x7f0803f0;
        public static final int border_outside_outline_sm_regular=0x7f0803f1;
        public static final int border_style_outline_sm=0x7f0803f2;
        public static final int border_style_outline_sm_regular=0x7f0803f3;
        /**
         * bot has outline and solid forms in xs, sm and md, with _regular only on sm and md. The
         * ten values from 0x7f0803f4 to 0x7f0803fd are consecutive in the order declared.
         */
        public static final int bot_outline_md=0x7f0803f4;
        public static final int bot_outline_md_regular=0x7f0803f5;
        public static final int bot_outline_sm=0x7f0803f6;
        public static final int bot_outline_sm_regular=0x7f0803f7;
        public static final int bot_outline_xs=0x7f0803f8;

        public static final int bot_solid_md=0x7f0803f9;
        public static final int bot_solid_md_regular=0x7f0803fa;
        public static final int bot_solid_sm=0x7f0803fb;
        public static final int bot_solid_sm_regular=0x7f0803fc;
        public static final int bot_solid_xs=0x7f0803fd;
        /**
         * box breaks the bot run: box_outline_md is 0x7f0803ff, two above bot_solid_xs. box comes
         * in outline and solid in xs, sm and md, and has no _regular variants.
         */
        public static final int box_outline_md=0x7f0803ff;
        public static final int box_outline_sm=0x7f080400;
        public static final int box_outline_xs=0x7f080401;
        public static final int box_solid_md=0x7f080402;
        public static final int box_solid_sm=0x7f080403;
        public static final int box_solid_xs=0x7f080404;
        /**
         * broadcast_off_solid_md is the only broadcast off name, and it comes only in solid md.
         * The plain broadcast names have outline sm and md, with _regular, plus solid md.
         */
        public static final int broadcast_off_solid_md=0x7f080405;
        public static final int broadcast_outline_md=0x7f080406;
        public static final int broadcast_outline_md_regular=0x7f080407;
        public static final int broadcast_outline_sm=0x7f080408;
        public static final int broadcast_outline_sm_regular=0x7f080409;
        public static final int broadcast_solid_md=0x7f08040a;
        public static final int broom_outline_md=0x7f08040b;
        public static final int broom_outline_sm=0x7f08040c;
        public static final int broom_outline_xs=0x7f08040d;
        public static final int brush_outline_md=0x7f08040e;
        public static final int brush_outline_sm=0x7f08040f;
        /**
         * bug_outline_lg is 0x7f08041f, 16 above brush_outline_sm at 0x7f08040f. bug covers lg, md
         * and sm in both styles, but only some of these carry _regular.
         */
        public static final int bug_outline_lg=0x7f08041f;
        public static final int bug_outline_md=0x7f080420;
        public static final int bug_outline_md_regular=0x7f080421;
        public static final int bug_outline_sm=0x7f080422;
        public static final int bug_outline_sm_regular=0x7f080423;

        public static final int bug_solid_lg=0x7f080424;
        public static final int bug_solid_md=0x7f080425;
        public static final int bug_solid_sm=0x7f080426;
        public static final int bug_solid_sm_regular=0x7f080427;
        /**
         * cake_outline_md is 0x7f080429, two above bug_solid_sm_regular. From here the values run
         * one apart up to cash_stack_outline_sm_regular at 0x7f080482.
         */
        public static final int cake_outline_md=0x7f080429;
        public static final int cake_outline_sm=0x7f08042a;
        public static final int calendar_add_outline_md=0x7f08042b;
        public static final int calendar_add_outline_sm=0x7f08042c;
        /**
         * calendar_dayoff is a single subject token. Its outline and solid md forms each have a
         * _regular twin, while calendar_add and calendar_list do not.
         */
        public static final int calendar_dayoff_outline_md=0x7f08042d;
        public static final int calendar_dayoff_outline_md_regular=0x7f08042e;
        public static final int calendar_dayoff_solid_md=0x7f08042f;
        public static final int calendar_dayoff_solid_md_regular=0x7f080430;
        public static final int calendar_list_outline_md=0x7f080431;
        public static final int calendar_list_outline_sm=0x7f080432;
        public static final int calendar_outline_md=0x7f080433;
        public static final int calendar_outline_sm=0x7f080434;
        public static final int calendar_solid_lg=0x7f080435;
        public static final int calendar_solid_md=0x7f080436;

        public static final int calendar_success_solid_md=0x7f080437;
        public static final int calendar_success_solid_sm=0x7f080438;
        /**
         * The call_ subjects, such as calling, create and failed, appear mainly as solid sm with
         * _regular. call_end and the plain call subject cover both styles in md and sm.
         */
        public static final int call_calling_solid_sm=0x7f080439;
        public static final int call_calling_solid_sm_regular=0x7f08043a;
        public static final int call_create_solid_sm=0x7f08043b;
        public static final int call_create_solid_sm_regular=0x7f08043c;
        public static final int call_end_outline_md=0x7f08043d;
        public static final int call_end_outline_md_regular=0x7f08043e;
        public static final int call_end_outline_sm=0x7f08043f;
        public static final int call_end_outline_sm_regular=0x7f080440;
        public static final int call_end_solid_md=0x7f080441;
        public static final int call_end_solid_md_regular=0x7f080442;
        public static final int call_end_solid_sm=0x7f080443;
        public static final int call_failed_solid_sm=0x7f080444;
        public static final int call_failed_solid_sm_regular=0x7f080445;
        public static final int call_in_outline_md=0x7f080446;
        public static final int call_in_outline_md_regular=0x7f080447;
        public static final int call_in_solid_sm=0x7f080448;
        public static final int call_in_solid_sm_regular=0x7f080449;

        public static final int call_out_outline_md=0x7f08044a;
        public static final int call_out_outline_md_regular=0x7f08044b;
        public static final int call_out_solid_sm=0x7f08044c;
        public static final int call_out_solid_sm_regular=0x7f08044d;
        public static final int call_outline_md=0x7f08044e;
        public static final int call_outline_md_regular=0x7f08044f;
        public static final int call_outline_sm=0x7f080450;
        public static final int call_outline_sm_regular=0x7f080451;
        public static final int call_solid_md=0x7f080452;
        public static final int call_solid_md_regular=0x7f080453;
        public static final int call_solid_sm=0x7f080454;
        public static final int call_solid_sm_regular=0x7f080455;
        /**
         * camera_blocked_solid_md and camera_blocked_solid_sm have no _regular forms, while
         * camera_cancel and camera_create have _regular forms only at solid sm. A helper that adds
         * _regular to any name cannot assume the result exists.
         */
        public static final int camera_blocked_solid_md=0x7f080456;
        public static final int camera_blocked_solid_sm=0x7f080457;
        public static final int camera_cancel_solid_sm=0x7f080458;
        public static final int camera_cancel_solid_sm_regular=0x7f080459;
        public static final int camera_create_solid_sm=0x7f08045a;
        public static final int camera_create_solid_sm_regular=0x7f08045b;

        public static final int camera_in_solid_sm=0x7f08045c;
        public static final int camera_in_solid_sm_regular=0x7f08045d;
        public static final int camera_off_outline_md=0x7f08045e;
        public static final int camera_off_outline_md_regular=0x7f08045f;
        public static final int camera_off_outline_sm=0x7f080460;
        public static final int camera_off_outline_sm_regular=0x7f080461;
        public static final int camera_off_solid_md=0x7f080462;
        public static final int camera_off_solid_md_regular=0x7f080463;
        public static final int camera_off_solid_sm=0x7f080464;
        public static final int camera_off_solid_sm_regular=0x7f080465;
        public static final int camera_out_solid_sm=0x7f080466;
        public static final int camera_out_solid_sm_regular=0x7f080467;
        public static final int camera_outline_md=0x7f080468;
        public static final int camera_outline_md_regular=0x7f080469;
        public static final int camera_outline_sm=0x7f08046a;
        public static final int camera_outline_sm_regular=0x7f08046b;
        public static final int camera_processing_solid_sm=0x7f08046c;
        public static final int camera_processing_solid_sm_regular=0x7f08046d;
        public static final int camera_solid_lg=0x7f08046e;
        public static final int camera_solid_md=0x7f08046f;
        public static final int camera_solid_md_regular=0x7f080470;
        public static final int camera_solid_sm=0x7f080471;
        public static final int camera_solid_sm_regular=0x7f080472;
        /**
         * camera_solid_xxs is the only xxs size in the camera family. The camera values are
         * consecutive from 0x7f080456 to 0x7f080473, in declaration order.
         */
        public static final int camera_solid_xxs=0x7f080473;
        public static final int car_outline_md=0x7f080474;
        public static final int car_outline_md_regular=0x7f080475;
        public static final int car_outline_sm=0x7f080476;
        public static final int car_solid_sm=0x7f080477;
        public static final int case_outline_md=0x7f080478;
        public static final int case_outline_md_regular=0x7f080479;
        public static final int case_outline_sm=0x7f08047a;
        public static final int case_outline_sm_regular=0x7f08047b;
        public static final int case_solid_md=0x7f08047c;

        public static final int case_solid_md_regular=0x7f08047d;
        public static final int case_solid_sm=0x7f08047e;
        public static final int case_solid_sm_regular=0x7f08047f;
        public static final int case_solid_xs=0x7f080480;
        public static final int cash_stack_outline_sm=0x7f080481;
        public static final int cash_stack_outline_sm_regular=0x7f080482;
        /**
         * cat_solid_md is 0x7f080484, two above cash_stack_outline_sm_regular at 0x7f080482. It is
         * the only cat constant in the class.
         */
        public static final int cat_solid_md=0x7f080484;
        public static final int catalogue_outline_md=0x7f080485;
        public static final int catalogue_outline_md_regular=0x7f080486;
        public static final int catalogue_outline_sm=0x7f080487;
        public static final int catalogue_outline_sm_regular=0x7f080488;
        /**
         * catalogue_solid includes lg with a _regular twin. lg sizes with _regular are rare here;
         * chat_group_solid_lg, for example, has none.
         */
        public static final int catalogue_solid_lg=0x7f080489;
        public static final int catalogue_solid_lg_regular=0x7f08048a;
        public static final int catalogue_solid_md=0x7f08048b;
        public static final int catalogue_solid_md_regular=0x7f08048c;
        public static final int catalogue_solid_sm=0x7f08048d;
        public static final int catalogue_solid_sm_regular=0x7f08048e;
        public static final int category_outline_md=0x7f08048f;
        public static final int category_outline_md_regular=0x7f080490;
        public static final int category_outline_sm=0x7f080491;
        public static final int category_solid_sm=0x7f080492;
        public static final int chair_outline_md=0x7f080493;

        /**
         * chart_box_outline_lg is 0x7f080495, two above chair_outline_md at 0x7f080493. From here
         * the values are consecutive through chat_warning_solid_sm_regular at 0x7f0804eb.
         */
        public static final int chart_box_outline_lg=0x7f080495;
        public static final int chart_box_outline_md=0x7f080496;
        public static final int chart_box_outline_md_regular=0x7f080497;
        public static final int chart_box_outline_sm=0x7f080498;
        public static final int chart_box_outline_sm_regular=0x7f080499;
        public static final int chart_box_solid_lg=0x7f08049a;
        public static final int chart_box_solid_md=0x7f08049b;
        public static final int chart_box_solid_sm=0x7f08049c;
        /**
         * Each chat_ subject, such as add, comment, group, help and in, sits between chat_ and the
         * style. The subject part of the name alone tells these icons apart from one another.
         */
        public static final int chat_add_outline_md=0x7f08049d;
        public static final int chat_add_outline_md_regular=0x7f08049e;
        public static final int chat_add_outline_sm=0x7f08049f;
        public static final int chat_add_outline_sm_regular=0x7f0804a0;
        public static final int chat_add_solid_sm=0x7f0804a1;
        public static final int chat_comment_outline_md=0x7f0804a2;
        public static final int chat_comment_outline_md_regular=0x7f0804a3;
        public static final int chat_comment_outline_sm=0x7f0804a4;
        public static final int chat_comment_outline_sm_regular=0x7f0804a5;
        public static final int chat_comment_solid_md=0x7f0804a6;
        public static final int chat_comment_solid_md_regular=0x7f0804a7;
        public static final int chat_comment_solid_sm=0x7f0804a8;
        public static final int chat_comment_solid_sm_regular=0x7f0804a9;
        public static final int chat_comment_solid_xs=0x7f0804aa;
        public static final int chat_group_outline_md=0x7f0804ab;
        public static final int chat_group_outline_md_regular=0x7f0804ac;
        public static final int chat_group_outline_sm=0x7f0804ad;
        public static final int chat_group_outline_sm_regular=0x7f0804ae;
        public static final int chat_group_solid_lg=0x7f0804af;
        public static final int chat_group_solid_md=0x7f0804b0;
        public static final int chat_group_solid_md_regular=0x7f0804b1;
        public static final int chat_group_solid_sm=0x7f0804b2;
        public static final int chat_group_solid_sm_regular=0x7f0804b3;
        public static final int chat_help_outline_lg=0x7f0804b4;
        public static final int chat_help_outline_md=0x7f0804b5;
        public static final int chat_help_outline_md_regular=0x7f0804b6;
        public static final int chat_help_outline_sm=0x7f0804b7;
        public static final int chat_help_outline_sm_regular=0x7f0804b8;
        public static final int chat_help_solid_lg=0x7f0804b9;
        public static final int chat_help_solid_md=0x7f0804ba;
        public static final int chat_help_solid_md_regular=0x7f0804bb;
        public static final int chat_help_solid_sm=0x7f0804bc;
        public static final int chat_help_solid_sm_regular=0x7f0804bd;

        public static final int chat_in_outline_md=0x7f0804be;
        public static final int chat_in_outline_md_regular=0x7f0804bf;
        public static final int chat_in_outline_sm=0x7f0804c0;
        public static final int chat_in_outline_sm_regular=0x7f0804c1;
        public static final int chat_in_solid_md=0x7f0804c2;
        public static final int chat_in_solid_md_regular=0x7f0804c3;
        public static final int chat_leave_outline_md=0x7f0804c4;
        public static final int chat_leave_outline_md_regular=0x7f0804c5;
        public static final int chat_leave_outline_sm=0x7f0804c6;
        public static final int chat_leave_outline_sm_regular=0x7f0804c7;
        public static final int chat_mark_outline_md=0x7f0804c8;
        public static final int chat_mark_outline_md_regular=0x7f0804c9;
        /**
         * The plain chat subject comes in outline md and sm with _regular, and in solid lg and md
         * without it. chat_solid_sm does not exist, so a fallback from md to sm has no target for
         * this subject.
         */
        public static final int chat_outline_md=0x7f0804ca;
        public static final int chat_outline_md_regular=0x7f0804cb;
        public static final int chat_outline_sm=0x7f0804cc;
        public static final int chat_outline_sm_regular=0x7f0804cd;
        public static final int chat_read_outline_md=0x7f0804ce;
        public static final int chat_read_outline_md_regular=0x7f0804cf;
        public static final int chat_read_outline_sm=0x7f0804d0;
        public static final int chat_read_outline_sm_regular=0x7f0804d1;
        public static final int chat_solid_lg=0x7f0804d2;
        public static final int chat_solid_md=0x7f0804d3;

        public static final int chat_thread_outline_md=0x7f0804d4;
        public static final int chat_thread_outline_md_regular=0x7f0804d5;
        public static final int chat_thread_outline_sm=0x7f0804d6;
        public static final int chat_thread_outline_sm_regular=0x7f0804d7;
        public static final int chat_thread_solid_md=0x7f0804d8;
        public static final int chat_thread_solid_md_regular=0x7f0804d9;
        public static final int chat_thread_solid_sm=0x7f0804da;
        public static final int chat_thread_solid_sm_regular=0x7f0804db;
        public static final int chat_unread_outline_md=0x7f0804dc;
        public static final int chat_unread_outline_md_regular=0x7f0804dd;
        public static final int chat_unread_outline_sm=0x7f0804de;
        public static final int chat_unread_outline_sm_regular=0x7f0804df;
        public static final int chat_unread_solid_md=0x7f0804e0;
        public static final int chat_unread_solid_md_regular=0x7f0804e1;
        public static final int chat_unread_solid_sm=0x7f0804e2;
        public static final int chat_unread_solid_sm_regular=0x7f0804e3;
        public static final int chat_warning_outline_md=0x7f0804e4;
        public static final int chat_warning_outline_md_regular=0x7f0804e5;
        public static final int chat_warning_outline_sm=0x7f0804e6;
        public static final int chat_warning_outline_sm_regular=0x7f0804e7;
        public static final int chat_warning_solid_md=0x7f0804e8;

        public static final int chat_warning_solid_md_regular=0x7f0804e9;
        public static final int chat_warning_solid_sm=0x7f0804ea;
        public static final int chat_warning_solid_sm_regular=0x7f0804eb;
        /**
         * checkbox_on_solid_lg is 0x7f0804ee, three above chat_warning_solid_sm_regular at
         * 0x7f0804eb. checkbox_on has only two sizes, lg and sm.
         */
        public static final int checkbox_on_solid_lg=0x7f0804ee;
        public static final int checkbox_on_solid_sm=0x7f0804ef;
        /**
         * chevron_bottom is the only chevron direction with an lg size. chevron_left,
         * chevron_right and chevron_top each run from xxs to md, and every size has a _regular
         * twin.
         */
        public static final int chevron_bottom_outline_lg=0x7f0804f0;
        public static final int chevron_bottom_outline_lg_regular=0x7f0804f1;
        public static final int chevron_bottom_outline_md=0x7f0804f2;
        public static final int chevron_bottom_outline_md_regular=0x7f0804f3;
        public static final int chevron_bottom_outline_sm=0x7f0804f4;
        public static final int chevron_bottom_outline_sm_regular=0x7f0804f5;
        public static final int chevron_bottom_outline_xs=0x7f0804f6;
        public static final int chevron_bottom_outline_xs_regular=0x7f0804f7;
        public static final int chevron_bottom_outline_xxs=0x7f0804f8;
        public static final int chevron_bottom_outline_xxs_regular=0x7f0804f9;
        public static final int chevron_left_outline_md=0x7f0804fa;
        public static final int chevron_left_outline_md_regular=0x7f0804fb;
        public static final int chevron_left_outline_sm=0x7f0804fc;
        public static final int chevron_left_outline_sm_regular=0x7f0804fd;

        public static final int chevron_left_outline_xs=0x7f0804fe;
        public static final int chevron_left_outline_xs_regular=0x7f0804ff;
        public static final int chevron_left_outline_xxs=0x7f080500;
        public static final int chevron_left_outline_xxs_regular=0x7f080501;
        /**
         * The chevron_offset_left and chevron_offset_right names come in outline md, sm and xs
         * only, with no _regular forms. They sit alphabetically between the left and right
         * chevrons and are six consecutive values, 0x7f080502 to 0x7f080507.
         */
        public static final int chevron_offset_left_outline_md=0x7f080502;
        public static final int chevron_offset_left_outline_sm=0x7f080503;
        public static final int chevron_offset_left_outline_xs=0x7f080504;
        public static final int chevron_offset_right_outline_md=0x7f080505;
        public static final int chevron_offset_right_outline_sm=0x7f080506;
        public static final int chevron_offset_right_outline_xs=0x7f080507;
        public static final int chevron_right_outline_md=0x7f080508;
        public static final int chevron_right_outline_md_regular=0x7f080509;
        public static final int chevron_right_outline_sm=0x7f08050a;
        public static final int chevron_right_outline_sm_regular=0x7f08050b;
        public static final int chevron_right_outline_xs=0x7f08050c;
        public static final int chevron_right_outline_xs_regular=0x7f08050d;
        public static final int chevron_right_outline_xxs=0x7f08050e;
        public static final int chevron_right_outline_xxs_regular=0x7f08050f;
        public static final int chevron_top_outline_md=0x7f080510;
        public static final int chevron_top_outline_md_regular=0x7f080511;
        public static final int chevron_top_outline_sm=0x7f080512;
        public static final int chevron_top_outline_sm_regular=0x7f080513;
        public static final int chevron_top_outline_xs=0x7f080514;
        public static final int chevron_top_outline_xs_regular=0x7f080515;
        public static final int chevron_top_outline_xxs=0x7f080516;
        public static final int chevron_top_outline_xxs_regular=0x7f080517;
        /**
         * child covers outline and solid md, each with _regular, and runs from 0x7f080518 to
         * 0x7f08051b. The next constant, circle_outline_lg, is 0x7f08051f, four higher.
         */
        public static final int child_outline_md=0x7f080518;
        public static final int child_outline_md_regular=0x7f080519;
        public static final int child_solid_md=0x7f08051a;
        public static final int child_solid_md_regular=0x7f08051b;
        public static final int circle_outline_lg=0x7f08051f;
        public static final int circle_outline_lg_regular=0x7f080520;
        public static final int circle_outline_md=0x7f080521;
        public static final int circle_outline_md_regular=0x7f080522;
        public static final int circle_outline_sm=0x7f080523;
        public static final int circle_solid_md=0x7f080524;
        public static final int circle_solid_md_regular=0x7f080525;

        /**
         * circle_solid has sm and xs without _regular, and circle_solid_md has a _regular twin. So
         * the presence of _regular varies by size even within one style.
         */
        public static final int circle_solid_sm=0x7f080526;
        public static final int circle_solid_xs=0x7f080527;
        /**
         * close_circle covers xs to md in both styles. Every size has a _regular twin except
         * close_circle_solid_xs at 0x7f080532.
         */
        public static final int close_circle_outline_md=0x7f080528;
        public static final int close_circle_outline_md_regular=0x7f080529;
        public static final int close_circle_outline_sm=0x7f08052a;
        public static final int close_circle_outline_sm_regular=0x7f08052b;
        public static final int close_circle_outline_xs=0x7f08052c;
        public static final int close_circle_outline_xs_regular=0x7f08052d;
        public static final int close_circle_solid_md=0x7f08052e;
        public static final int close_circle_solid_md_regular=0x7f08052f;
        public static final int close_circle_solid_sm=0x7f080530;
        public static final int close_circle_solid_sm_regular=0x7f080531;
        public static final int close_circle_solid_xs=0x7f080532;
        /**
         * close_outline ends the class, in md and sm with _regular, at 0x7f080533 to 0x7f080536.
         * The largest value in the class is close_outline_sm_regular at 0x7f080536, and the
         * smallest is archive_solid_md at 0x7f080321.
         */
        public static final int close_outline_md=0x7f080533;
        public static final int close_outline_md_regular=0x7f080534;
        public static final int close_outline_sm=0x7f080535;
        public static final int close_outline_sm_regular=0x7f080536;
    }
}
