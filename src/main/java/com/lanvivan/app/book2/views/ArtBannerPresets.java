/*
 * Holds a fixed list of two EmotionRating values, built once when the class loads from 13 and 37
 * and two reactions from ReactionFixtures; getPresets returns that same list each time.
 */
package com.lanvivan.app.book2.views;

import app.fixtures.ReactionFixtures;
import app.book.model.EmotionRating;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ArtBannerPresets {
   public static final List<EmotionRating> presets = CollectionsKt.listOf(new EmotionRating[]{new EmotionRating(13, ReactionFixtures.INSTANCE.createReaction()), new EmotionRating(37, ReactionFixtures.INSTANCE.buildReaction())});

   public static final List<EmotionRating> getPresets() {
      return presets;
   }
}
