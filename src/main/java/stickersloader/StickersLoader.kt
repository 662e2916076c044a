package stickersloader

/**
 * The signed-in user's sticker loader, as the messaging user component hands it out. Nothing calls a
 * member yet.
 */
interface StickersLoader
