package app.media.mp4;

/**
 * A parsed MP4 box, which tells its four-character type code.
 */
interface Box {
   int getType();
}
