/*
 * Makes GetSerialEpisodesUsecase another name for GetSerialEpisodeUsecase; both refer to one type.
 */
package com.lanvivan.core.domain.usecase.serial

typealias GetSerialEpisodesUsecase = GetSerialEpisodeUsecase
