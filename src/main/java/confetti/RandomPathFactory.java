/*
 * Builds a confetti outline Path scaled to layerSize. It draws a straight edge to the origin, then
 * two cubic curves that end where the path started. One random x offset makes each shape differ.
 */
package confetti;

import android.graphics.Path;

import kotlin.random.Random;

/**
 * A random [Path] factory
 */
public final class RandomPathFactory implements PathFactory {

  @Override
  public Path createPath(int layerSize) {
    // rand lies in [0, 0.8 × layerSize); for example, layerSize 100 and nextFloat 0.5 give 40.
    float rand =
        Random.Default.nextFloat()
            * 0.8f
            * (float) layerSize;

    Path path =
        new Path();

    path.moveTo(
        rand,
        0f);


    path.lineTo(
        0f,
        0f);

    path.cubicTo(
        0f,
        0f,
        0f,
        (float) layerSize,
        (float) layerSize,
        (float) layerSize);

    // This second curve returns to (rand, 0), so the outline ends at its starting point without a
    // close() call.
    path.cubicTo(
        (float) layerSize,
        (float) layerSize,
        rand,
        (float) layerSize / 2f,
        rand,
        0f);

    return path;
  }
}
