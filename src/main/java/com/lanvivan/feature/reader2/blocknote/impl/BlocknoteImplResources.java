/*
 * Holds this module's view, layout and transition resource IDs as compile-time int constants, in
 * nested classes that cannot be instantiated. Because the values are compile-time constants, Java
 * copies them into every class that reads them, so any class reading a changed value must be
 * recompiled as well.
 */
package com.lanvivan.feature.reader2.blocknote.impl;

public final class BlocknoteImplResources {
   private BlocknoteImplResources() {
   }

   /**
    * There are 49 view IDs, listed alphabetically. Their values rise in the same order, and no two
    * are equal.
    */
   public static final class ViewIds {
      public static final int active_color_border = 2131427437;
      public static final int active_color_image = 2131427438;
      public static final int active_tab_background = 2131427439;
      public static final int app_bar_layout = 2131427508;
      /**
       * The colour-named IDs (blue, green, grey, red, yellow, and first_color through fifth_color)
       * sit among the others only by alphabetical order, not as a separate group.
       */
      public static final int blue = 2131427622;
      public static final int bottom_separator = 2131427686;
      public static final int close_image = 2131428149;
      public static final int colors_container = 2131428182;
      public static final int comment_image = 2131428205;
      public static final int comment_text = 2131428208;
      public static final int context_menu_expanded_root = 2131428263;
      public static final int discard = 2131428420;
      public static final int fifth_color = 2131428690;
      public static final int first_color = 2131428720;
      /**
       * first_color_mark_collapsed and first_color_mark_expanded follow first_color with the
       * consecutive values 2131428721 and 2131428722.
       */
      public static final int first_color_mark_collapsed = 2131428721;
      public static final int first_color_mark_expanded = 2131428722;
      public static final int fourth_color = 2131428778;
      public static final int green = 2131428854;
      public static final int grey = 2131428855;
      public static final int is_hidden_image = 2131429076;
      public static final int loader_view = 2131429247;
      public static final int message_image = 2131429383;
      public static final int message_text = 2131429403;
      public static final int more_image = 2131429515;
      public static final int pick_color_image = 2131429938;
      public static final int pick_color_view = 2131429939;
      public static final int picker_point = 2131429941;
      public static final int progress_bar = 2131430243;
      public static final int progress_layout = 2131430250;
      public static final int progress_text = 2131430254;
      public static final int recycler_view = 2131430331;
      public static final int red = 2131430333;
      public static final int root = 2131430398;
      public static final int second_color = 2131430463;
      public static final int share_image = 2131430514;
      /**
       * Neighbouring IDs differ by small, uneven steps: tab_bookmarks is 2131430722 and tab_notes
       * is 2131430725. So no ID can be worked out from another by adding a fixed offset.
       */
      public static final int tab_all = 2131430720;
      public static final int tab_bookmarks = 2131430722;
      public static final int tab_notes = 2131430725;
      public static final int tab_quotes = 2131430726;
      public static final int tabs_root = 2131430733;
      public static final int tabs_view = 2131430734;
      public static final int text = 2131430773;
      public static final int third_color = 2131430924;
      public static final int time_text = 2131430938;
      public static final int title_edit_text = 2131430947;
      public static final int title_text = 2131430951;
      public static final int type_image = 2131431017;
      public static final int view_pager = 2131431133;
      public static final int yellow = 2131431202;

      /**
       * The private constructor keeps the class a pure namespace for the constants.
       */
      private ViewIds() {
      }
   }

   /**
    * Seven layout IDs, also alphabetical with rising values, and each name ends in _reader2.
    */
   public static final class layout {
      public static final int activity_blocknote_reader2 = 2131623982;
      public static final int context_menu_colors_expanded_reader2 = 2131624070;
      public static final int dialog_blocknote_pick_color_reader2 = 2131624093;
      public static final int fragment_blocknote_list_reader2 = 2131624119;
      public static final int layout_blocknote_pick_color_reader2 = 2131624144;
      public static final int layout_blocknote_tabs_reader2 = 2131624146;
      public static final int list_item_blocknote_reader2 = 2131624163;

      private layout() {
      }
   }

   /**
    * Holds a single transition resource ID.
    */
   public static final class transition {
      public static final int blocknote_tabs_view_transition_reader2 = 2132213761;

      private transition() {
      }
   }
}
