package app.mapper

import app.books2.UserFragment
import com.lanvivan.core.model.UserProfile

/**
 * The avatar cover's url is used, and followersCount is the only counter filled.
 */
fun UserFragment.toUserProfile(): UserProfile = UserProfile(
  uuid = uuid,
  login = login,
  name = name,
  avatarUrl = avatar.coverFragment.url,
  counters = UserProfile.Counters(
    followersCount = followersCount,
  )
)
