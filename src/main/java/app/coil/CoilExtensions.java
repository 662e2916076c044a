/*
 * Defines seven Extras.Key constants, each built with its own default value, plus static accessors
 * that pass an ImageRequestBuilder to coil3.m.a or an ImageOptions to coil3.m.b along with one
 * key, then cast the result to that key's value type. setAllowConversion writes into the builder's
 * extras under the same key that getAllowConversion reads. It returns the same builder, so calls
 * can be chained. setTarget wraps an ImageView in an ImageViewTarget before handing it to the
 * builder.
 */
package app.coil;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;

import coil3.Extras;
import coil3.util.C_2;

import app.drawable.ImageViewTarget;

import transform.Transformations;

public abstract class CoilExtensions {
	private static final Extras.Key transformationsKey = new Extras.Key(Transformations.TransformationList.EMPTY);
	private static final Extras.Key bitmapConfigKey = new Extras.Key(C_2.a());
	private static final Extras.Key colorSpaceKey = new Extras.Key(C_2.c());
	private static final Extras.Key allowHardwareKey = new Extras.Key(Boolean.TRUE);
	/**
	 * Unlike the other keys, this one is created with null as its default value.
	 */
	private static final Extras.Key lifecycleKey = new Extras.Key(null);
	/**
	 * Created with true as its default value, the same key that setAllowConversion writes and
	 * getAllowConversion reads.
	 */
	private static final Extras.Key allowConversionKey = new Extras.Key(true);
	private static final Extras.Key disabledFlagKey = new Extras.Key(false);

	public static final ImageRequestBuilder.Builder setAllowConversion(ImageRequestBuilder.Builder builder, boolean z) {
		// Stores z in the builder's own extras and returns that builder rather than a copy, so
		// setters can be chained on one builder.
		builder.getExtras().b(allowConversionKey, z);
		return builder;
	}

	public static final boolean getAllowConversion(ImageRequestBuilder imageRequestBuilder) {
		// The Boolean cast is auto-unboxed to the primitive return type, so a null from coil3.m.a
		// would throw NullPointerException here; the other boolean getters behave the same way.
		return (Boolean) coil3.m.a(imageRequestBuilder, allowConversionKey);
	}

	/**
	 * Hands out the private key so code outside this class can read or write the disabled flag
	 * under the same instance.
	 */
	public static final Extras.Key getDisabledFlagKey(Extras.Key.Companion companion) {
		return disabledFlagKey;
	}

	public static final boolean getDisabledFlag(ImageRequestBuilder imageRequestBuilder) {
		return (Boolean) coil3.m.a(imageRequestBuilder, disabledFlagKey);
	}

	public static final boolean getDisabledFlag(ImageOptions imageOptions) {
		// Same key as the request overload, but read from ImageOptions through coil3.m.b.
		return (Boolean) coil3.m.b(imageOptions, disabledFlagKey);
	}

	public static final Bitmap.Config getBitmapConfig(ImageRequestBuilder imageRequestBuilder) {
		return (Bitmap.Config) coil3.m.a(imageRequestBuilder, bitmapConfigKey);
	}

	public static final Bitmap.Config getBitmapConfig(ImageOptions imageOptions) {
		return (Bitmap.Config) coil3.m.b(imageOptions, bitmapConfigKey);
	}

	public static final Extras.Key getBitmapConfigKey(Extras.Key.Companion companion) {
		return bitmapConfigKey;
	}

	public static final ColorSpace getColorSpace(ImageOptions imageOptions) {
		return (ColorSpace) coil3.m.b(imageOptions, colorSpaceKey);
	}

	public static final Lifecycle getLifecycle(ImageRequestBuilder imageRequestBuilder) {
		return (Lifecycle) coil3.m.a(imageRequestBuilder, lifecycleKey);
	}

	public static final boolean getAllowHardware(ImageOptions imageOptions) {
		return (Boolean) coil3.m.b(imageOptions, allowHardwareKey);
	}

	public static final Transformations.TransformationList getTransformations(ImageRequestBuilder imageRequestBuilder) {
		return (Transformations.TransformationList) coil3.m.a(imageRequestBuilder, transformationsKey);
	}

	public static final ImageRequestBuilder.Builder setTarget(ImageRequestBuilder.Builder builder, ImageView imageView) {
		// A new ImageViewTarget is created on each call, and the method returns whatever
		// builder.target returns.
		return builder.target(new ImageViewTarget(imageView));
	}
}
