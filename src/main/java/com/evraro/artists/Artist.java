/*
 * Contract for an object that paints itself onto a Canvas. Callers set its size, center, offset,
 * rotation, paint attributes and visibility, then call draw. Alpha is a 0..1 float, unlike
 * Drawable's 0..255.
 */
package com.evraro.artists;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public interface Artist {

  void setAlpha(float alpha);

  void draw(Canvas canvas);

  void setCenter(int x, int y);

  void setSize(float width, float height);

  void setStrokeWidth(float strokeWidth);

  void setUniformSize(float size);

  void setPaint(Paint paint);

  void setColor(int color);

  void setStyle(Paint.Style style);

  void setOffset(float x, float y);

  void setRotation(float angle);

  void setShader(Shader shader);

  void setVisible(boolean visible);
}
