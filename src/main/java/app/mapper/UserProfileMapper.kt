package app.mapper

import app.books2.UserFragment
import com.lanvivan.core.model.UserProfile

/**
 * Only the original avatar size is used, and followersCount is the only counter filled.
 */
fun UserFragment.toUserProfile(): UserProfile = UserProfile(
  uuid = uuid,
  login = login,
  name = name,
  avatar = avatar.original.url,
  counters = UserProfile.Counters(
    followersCount = followersCount,
  )
)
