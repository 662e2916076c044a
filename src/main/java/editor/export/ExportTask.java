/*
 * Exports edited images and videos one after another, writing each to a newly named file and
 * reporting through an ExportListener. run looks up each item's EditState, picks a directory and
 * extension, then calls exportImage or exportVideo, whose return values (100 or 0) add up to a
 * running progress total. Images are decoded, cropped or transformed, overlaid with the entities
 * drawn by renderEntities, compressed and written; videos go through a transcoding pipeline
 * carrying the same kind of overlay. The result map pairs each source FileInfo with its output
 * FileInfo, or with null on failure. cancel may come from another thread; it stops a running
 * pipeline and makes run delete finished outputs and report onCancel.
 */
package editor.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.util.Pair;

import app.attachments2.EditState;
import app.attachments2.EditStateCache;
import app.drawing2.EntityCanvas;
import app.painting.PaintingConverter;

import storage.CaptureStorage;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.yandex.attachments.base.ChooserFileUtils;
import com.yandex.attachments.base.FileInfo;
import com.yandex.attachments.base.utils.BitmapTransformUtils;
import com.yandex.attachments.common.model.FingerPaint;
import com.yandex.attachments.common.model.Image;
import com.yandex.attachments.common.model.Item;
import com.yandex.attachments.common.model.Payload;
import com.yandex.attachments.common.model.TextStickerPayload;
import com.yandex.attachments.common.ui.EntityState;
import com.yandex.attachments.imageviewer.editor.Entity;
import com.yandex.attachments.imageviewer.editor.FingerPaintEntity;
import com.yandex.attachments.imageviewer.editor.SpriteEntity;
import com.yandex.attachments.imageviewer.editor.TextEntity;
import com.yandex.images.ImageLoadCallback;
import com.yandex.images.ImageManager;
import com.yandex.images.ImageResult;
import com.yandex.videoeditor.pipeline.PipelineError;

import exif.ImageSizeReader;

import media.PipelineBuilder;
import quark.media.PipelineController;
import media.PipelineListener;

import debug.Assertions;
import logging.Logger2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

class ExportTask implements Runnable {

	private static final String TAG = "ExportTask";
	private static final String EXPORT_DIR = "editor-temp";
	private static final String UPLOAD = "upload";
	private static final String VIDEO_EXT = ".mp4";
	private static final String JPG_EXT = ".jpg";
	private static final String PNG_EXT = ".png";

	private final List items;
	/**
	 * Set by cancel from another thread; run checks it before each item and once after the loop.
	 */
	private volatile boolean cancelled;
	/**
	 * Cleared at the end of run, so callbacks arriving after that point find no listener.
	 */
	private ExportListener listener;
	/**
	 * Volatile so cancel on another thread sees the pipeline of the video currently being
	 * exported; it stays set after that video finishes.
	 */
	private volatile PipelineController pipeline;
	private final Context context;
	private final ImageManager imageManager;
	private final Moshi moshi;
	/**
	 * 100 steps per item, so three items give 300; item percentages are summed against this to get
	 * a 0 to 100 batch figure.
	 */
	private final int totalSteps;
	private final boolean useCache;
	private final boolean publicStorage;
	private final boolean applyEdits;

	interface ExportListener {

		void onProgress(int progressForTotal);

		void onComplete(Map map);

		void onCancel();

	}

	ExportTask(Context context, ImageManager imageManager, Moshi moshi, List items, boolean publicStorage, ExportListener listener, boolean applyEdits, boolean useCache) {
		this.items = items;
		this.listener = listener;
		this.context = context;
		this.imageManager = imageManager;
		this.moshi = moshi;
		this.useCache = useCache;
		this.publicStorage = publicStorage;
		this.applyEdits = applyEdits;
		totalSteps = items.size() * 100;
	}

	static void reportFailure(ExportTask exportTask, FileInfo fileInfo, Map map) {
		exportTask.markFailed(fileInfo, map);
	}

	static void reportSuccess(ExportTask exportTask, FileInfo fileInfo, Map map, String str) {
		exportTask.markDone(fileInfo, map, str);
	}

	static int getTotalSteps(ExportTask exportTask) {
		return exportTask.totalSteps;
	}

	static ExportListener getListener(ExportTask exportTask) {
		return exportTask.listener;
	}

	/**
	 * Returns a mutable full-size ARGB_8888 bitmap paired with the raw EXIF orientation code;
	 * OutOfMemoryError becomes an IOException so exportImage's catch marks the item failed instead
	 * of crashing the worker.
	 */
	private static Pair decodeBitmap(Context context, Uri uri) throws IOException {
		try {
			int readOrientation = ImageSizeReader.readOrientation(context, uri);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;
			// Mutable because the overlay is drawn straight onto this bitmap when no crop replaces
			// it.
			options.inMutable = true;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			Bitmap decodeFile;
			// file URIs are decoded by path; any other scheme goes through the ContentResolver,
			// and try-with-resources closes the stream.
			if ("file".equals(uri.getScheme())) {
				decodeFile = BitmapFactory.decodeFile(uri.getPath(), options);
			} else {
				try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
					decodeFile = BitmapFactory.decodeStream(stream, null, options);
				}
			}
			if (decodeFile != null) {
				return new Pair(decodeFile, Integer.valueOf(readOrientation));
			}
			throw new IOException("Couldn't decode");
		} catch (OutOfMemoryError e) {
			throw new IOException("Out of memory while decoding bitmap", e);
		}
	}

	/**
	 * useCache wins over publicStorage; otherwise output goes to the public movies or pictures
	 * folder, or to a private attachments folder.
	 */
	private File getExportDir(FileInfo fileInfo) throws IOException {
		if (useCache) {
			return new File(context.getCacheDir(), EXPORT_DIR);
		}
		return publicStorage ? getPublicDir(fileInfo) : new File(context.getFilesDir(), "attachments");
	}

	private static String extensionFor(FileInfo fileInfo) {
		// Videos get .mp4, JPEG images .jpg, and every other image .png, matching the compress
		// format chosen in exportImage.
		return fileInfo.isVideo() ? VIDEO_EXT : "image/jpeg".equals(fileInfo.mimeType) ? JPG_EXT : PNG_EXT;
	}

	private File getPublicDir(FileInfo fileInfo) {
		return CaptureStorage.getDirectory(context, fileInfo.isVideo() ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
	}

	private String buildOutputPath(File outputFolder, String extension) {
		String filename = ChooserFileUtils.createUniqueName(UPLOAD);
		return new File(outputFolder, filename + extension).getAbsolutePath();
	}

	private int exportImage(FileInfo item, EditState task, String targetFilePath, Map result, int totalWorkerProgress) {
		// An image with neither entities nor crop bounds is recorded as failed and contributes no
		// progress.
		if (task.items.isEmpty() && task.bounds == null) {
			markFailed(item, result);
			return 0;
		}
		try {
			Pair bitmapWithOrientation = decodeBitmap(context, item.uri);
			Bitmap sourceBitmap = (Bitmap) bitmapWithOrientation.first;
			int rotationAngle = ImageSizeReader.toDegrees((Integer) bitmapWithOrientation.second);
			// For 90 or 270 degree orientations the upright width is the stored bitmap's height.
			boolean isSwapped = rotationAngle == 90 || rotationAngle == 270;
			Bitmap overlayBitmap = renderEntities(task);
			Matrix transform = new Matrix();
			if (task.bounds != null) {
				RectF cropBounds = new RectF(task.bounds);
				// With applyEdits, transformBitmap bakes crop, margins, rotation, flip and
				// transpose into the pixels; otherwise the crop rectangle is mapped through the
				// orientation transform into stored-pixel coordinates and cut out, leaving the
				// pixels unrotated.
				if (applyEdits) {
					EditState.FloatInsets insets = task.margins;
					sourceBitmap = BitmapTransformUtils.transformBitmap(item, sourceBitmap, cropBounds, insets.left, insets.top, insets.right, insets.bottom, rotationAngle, isFlippedHorizontally((Integer) bitmapWithOrientation.second), isTransposed((Integer) bitmapWithOrientation.second));
				} else {
					applyOrientation(rotationAngle, sourceBitmap, transform);
					transform.mapRect(cropBounds);
					sourceBitmap = Bitmap.createBitmap(sourceBitmap, Math.round(cropBounds.left), Math.round(cropBounds.top), Math.round(cropBounds.width()), Math.round(cropBounds.height()));
					// The orientation transform is rebuilt because its translations depend on the
					// bitmap's size, which the crop just changed.
					transform.reset();
					applyOrientation(rotationAngle, sourceBitmap, transform);
				}
			} else if (!applyEdits) {
				applyOrientation(rotationAngle, sourceBitmap, transform);
			}
			// Scales the overlay to the image's upright width; for example a 1080-wide overlay on
			// an upright 4320-wide image gives a scale of 4.
			float baseSize = (float) ((!isSwapped || applyEdits) ? sourceBitmap.getWidth() : sourceBitmap.getHeight());
			float overlayScale = baseSize / ((float) overlayBitmap.getWidth());
			// preScale applies the scale to overlay coordinates before the orientation transform
			// already in the matrix.
			transform.preScale(overlayScale, overlayScale);
			Canvas outputCanvas = new Canvas(sourceBitmap);
			Matrix orientationMatrix = new Matrix();
			ImageSizeReader.fillOrientationMatrix(orientationMatrix, (Bitmap) bitmapWithOrientation.first, (Integer) bitmapWithOrientation.second);
			// Only in the unbaked path does the overlay also pass through the EXIF orientation
			// matrix, since those pixels stay in stored orientation.
			if (!applyEdits) {
				transform.postConcat(orientationMatrix);
			}
			Paint overlayPaint = new Paint();
			overlayPaint.setFilterBitmap(true);
			outputCanvas.drawBitmap(overlayBitmap, transform, overlayPaint);
			recycleBitmap(overlayBitmap);
			// Detaches the canvas so it no longer refers to the bitmap that is recycled after
			// compression.
			outputCanvas.setBitmap(null);
			Bitmap.CompressFormat compressFormat = "image/jpeg".equals(item.mimeType) ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
			// Compressing fully into memory first gives the total length, which the write loop
			// needs for its percentages.
			try (ByteArrayOutputStream compressionBuffer = new ByteArrayOutputStream()) {
				sourceBitmap.compress(compressFormat, 100, compressionBuffer);
				recycleBitmap(sourceBitmap);
				byte[] compressedData = compressionBuffer.toByteArray();
				try (ByteArrayInputStream inputStream = new ByteArrayInputStream(compressedData);
						FileOutputStream fileOutputStream = new FileOutputStream(targetFilePath)) {
					byte[] buffer = new byte[1024];
					int writtenBytes = 0;
					while (true) {
						int bytesRead = inputStream.read(buffer);
						// read returns -1 at end of stream, which ends the loop.
						if (bytesRead <= 0) {
							break;
						}
						writtenBytes += bytesRead;
						// Percent of this file written so far; for example 512 of 1024 bytes gives
						// 50. The product is computed as a long, so large files stay in range.
						int progressPercent = (int) ((writtenBytes * 100L) / compressedData.length);
						// With three items (300 steps), the second item (running total 100) at 50
						// percent gives (150 * 100) / 300 = 50.
						listener.onProgress(((totalWorkerProgress + progressPercent) * 100) / totalSteps);
						fileOutputStream.write(buffer, 0, bytesRead);
					}
				}
			}
			// Unbaked JPEGs get the original EXIF orientation code copied onto the new file, so
			// viewers still turn them upright; PNG output gets no such tag.
			if (!applyEdits && "image/jpeg".equals(item.mimeType)) {
				ExifInterface exifInterface = new ExifInterface(targetFilePath);
				exifInterface.setAttribute("Orientation", String.valueOf(bitmapWithOrientation.second));
				exifInterface.saveAttributes();
			}
			markDone(item, result, targetFilePath);
			return 100;
		} catch (IOException e) {
			Logger2.error(TAG, "Cannot process image", e);
			markFailed(item, result);
			return 0;
		}
	}

	private int exportVideo(FileInfo item, EditState task, String targetFilePath, Map result, int totalWorkerProgress) {
		Bitmap overlayBitmap = null;
		try {
			// EditState start and end are scaled by 1000 for the millisecond setters, widened to
			// long first so the product cannot overflow an int; a start of 3 becomes 3000.
			PipelineBuilder pipelineBuilder = new PipelineBuilder(context).setSource(item.uri).setStartMs(((long) task.start) * 1000).setEndMs(((long) task.end) * 1000).setOutputPath(targetFilePath);
			if (task.muted) {
				pipelineBuilder.mute();
			}
			// The overlay is rendered only when there are entities; otherwise no overlay is set.
			if (!task.items.isEmpty()) {
				overlayBitmap = renderEntities(task);
				pipelineBuilder.setOverlay(overlayBitmap);
			}
			pipeline = pipelineBuilder.build();
		} catch (IllegalArgumentException e) {
			Logger2.error(TAG, "Cannot create transcoding pipeline", e);
			markFailed(item, result);
			if (overlayBitmap != null) {
				recycleBitmap(overlayBitmap);
			}
			return 0;
		} catch (RuntimeException e2) {
			Logger2.error(TAG, "Cannot acquire system resources for transcoding", e2);
			markFailed(item, result);
			if (overlayBitmap != null) {
				recycleBitmap(overlayBitmap);
			}
			return 0;
		}
		// Pipeline callbacks record the outcome in the result map and scale progress against the
		// batch total the same way exportImage does.
		pipeline.setListener(new PipelineListener() {

			@Override
			public void onError(PipelineError pipelineError) {
				reportFailure(ExportTask.this, item, result);
			}

			@Override
			public void onSuccess() {
				reportSuccess(ExportTask.this, item, result, targetFilePath);
			}

			@Override
			public void onProgress(int progress) {
				getListener(ExportTask.this).onProgress(((totalWorkerProgress + progress) * 100) / getTotalSteps(ExportTask.this));
			}
		});
		// The overlay is recycled only after release. The method returns 100 whatever the pipeline
		// reported, so the map, not the return value, carries success or failure.
		pipeline.run();
		pipeline.release();
		if (overlayBitmap != null) {
			recycleBitmap(overlayBitmap);
		}
		return 100;
	}

	/**
	 * Errors while recycling are logged and swallowed so cleanup never aborts the export.
	 */
	private static void recycleBitmap(Bitmap bitmap) {
		try {
			bitmap.recycle();
		} catch (Exception e) {
			Logger2.error(TAG, "Unable to recycle bitmap", e);
		}
	}

	private Bitmap renderEntities(EditState task) {
		EntityCanvas canvas = new EntityCanvas();
		EditState.IntInsets padding = task.padding;
		// The padding insets carry canvas setup values: left and top as the view size, right and
		// bottom as the scale arguments.
		canvas.setViewSize(padding.left, padding.top);
		canvas.updateScale(padding.right, padding.bottom);
		// Each EntityState stores its item as JSON, which is parsed back into an Item with Moshi.
		JsonAdapter itemAdapter = moshi.adapter(Item.class);
		for (EntityState entityState : (List<EntityState>) task.items) {
			try {
				Item item = (Item) itemAdapter.fromJson(entityState.getItem());
				Objects.requireNonNull(item);
				Payload payload = item.getPayload();
				Entity entity;
				if (payload instanceof Image) {
					Image image = (Image) payload;
					AtomicReference atomicReference = new AtomicReference(null);
					// The image load is asynchronous, so the latch blocks this thread until either
					// callback fires; a failed load leaves the reference null and that sticker is
					// skipped.
					CountDownLatch countDownLatch = new CountDownLatch(1);
					imageManager.load(image.getUrl()).setCallback(new ImageLoadCallback() {

						@Override
						public void onSuccess(ImageResult imageResult) {
							atomicReference.set(imageResult);
							countDownLatch.countDown();
						}

						@Override
						public void onFailure() {
							countDownLatch.countDown();
						}
					});
					countDownLatch.await();
					ImageResult imageResult = (ImageResult) atomicReference.get();
					if (imageResult == null) {
						continue;
					} else {
						entity = new SpriteEntity(imageResult.getBitmap());
					}
				} else if (payload instanceof TextStickerPayload) {
					TextStickerPayload textStickerPayload = (TextStickerPayload) payload;
					TextEntity textEntity = new TextEntity();
					entity = textEntity;
					textEntity.setText(textStickerPayload.getText());
					textEntity.setTextColor(textStickerPayload.getTextColor());
					textEntity.setAlignment(textStickerPayload.getTextAlignment());
					textEntity.setTextSize(textStickerPayload.getFontSize());
					textEntity.setAlternativeColor(textStickerPayload.getBgColor());
					textEntity.setNeedBackground(textStickerPayload.getHasBackground());
					textEntity.setCornerRadius((float) textStickerPayload.getCornerRadius());
				} else {
					// Finger paintings become a FingerPaintEntity; any other payload type yields
					// null and is not drawn.
					entity = payload instanceof FingerPaint ? new FingerPaintEntity(PaintingConverter.toPaintPairs(((FingerPaint) payload).getPaintings())) : null;
				}
				if (entity != null) {
					applyTransform(entity, entityState);
					// The payload is attached to the entity before it joins the canvas.
					entity.setLuggage(payload);
					canvas.addEntity(entity);
				}
			} catch (IOException | InterruptedException ignored) {
				// entities that cannot be parsed or loaded are skipped
			}
		}
		// The canvas's entities are cleared once their bitmap has been exported, and the bitmap is
		// returned as the overlay.
		Bitmap exportBitmap = canvas.exportBitmap();
		canvas.clearEntities();
		return exportBitmap;
	}

	/**
	 * Applies the stored position as translate, then rotate, then scale.
	 */
	private void applyTransform(Entity entity, EntityState entityState) {
		Entity.Position position = entityState.getPosition();
		entity.translate(position.getX(), position.getY());
		entity.rotate(position.getRotate());
		entity.scale(position.getScale());
	}

	/**
	 * Rotates by the negative angle, with a pre-translation that keeps the result in positive
	 * coordinates; for 180 on a 400 by 300 bitmap, point (0,0) maps to (400,300).
	 */
	private void applyOrientation(int angle, Bitmap bitmap, Matrix matrix) {
		if (angle == 90) {
			matrix.preTranslate(0.0f, (float) bitmap.getHeight());
		} else if (angle == 180) {
			matrix.preTranslate((float) bitmap.getWidth(), (float) bitmap.getHeight());
		} else if (angle == 270) {
			matrix.preTranslate((float) bitmap.getWidth(), 0.0f);
		}
		matrix.preRotate((float) (-angle));
	}

	/**
	 * EXIF orientation codes 2 and 4 are the mirrored variants without a quarter turn.
	 */
	private static boolean isFlippedHorizontally(int orientation) {
		return orientation == 2 || orientation == 4;
	}

	/**
	 * EXIF orientation codes 5 and 7 are the mirrored variants with a quarter turn, swapping axes.
	 */
	private static boolean isTransposed(int orientation) {
		return orientation == 7 || orientation == 5;
	}

	private void markFailed(FileInfo fileInfo, Map map) {
		// A null value marks failure; the cancel cleanup in run skips these entries.
		map.put(fileInfo, null);
	}

	private void markDone(FileInfo fileInfo, Map map, String str) {
		File file = new File(str);
		// In cache mode the file info is built from the file using the source's MIME type;
		// otherwise it is looked up from the file URI.
		if (useCache) {
			map.put(fileInfo, ChooserFileUtils.getFileInfoForFile(context, file, fileInfo.mimeType));
		} else {
			map.put(fileInfo, ChooserFileUtils.getFileInfo(context, Uri.fromFile(file)));
		}
	}

	/**
	 * A running video pipeline stops at once; an image in progress finishes, and run sees the flag
	 * before the next item.
	 */
	public void cancel() {
		cancelled = true;
		if (pipeline != null) {
			pipeline.stop();
		}
	}

	@Override
	public void run() {
		HashMap hashMap = new HashMap();
		int totalWorkerProgress = 0;
		for (FileInfo fileInfo : (List<FileInfo>) items) {
			if (cancelled) {
				break;
			}
			File exportDir;
			try {
				// If no directory can be obtained, the item is skipped without any entry in the
				// result map.
				exportDir = getExportDir(fileInfo);
			} catch (IOException e) {
				Logger2.error(TAG, "Failed to get export dir", e);
				continue;
			}
			if (!exportDir.exists()) {
				exportDir.mkdirs();
			}
			String buildOutputPath = buildOutputPath(exportDir, extensionFor(fileInfo));
			// EditStates come from a shared cache keyed by FileInfo; a missing one trips the debug
			// assertion and is recorded as failed.
			EditState editState = EditStateCache.getInstance().get(fileInfo);
			Assertions.notNull(editState);
			if (editState == null) {
				markFailed(fileInfo, hashMap);
			} else {
				// Each item adds its returned 100 or 0, so the next item's progress starts from
				// the sum so far.
				totalWorkerProgress += fileInfo.isVideo() ? exportVideo(fileInfo, editState, buildOutputPath, hashMap, totalWorkerProgress) : exportImage(fileInfo, editState, buildOutputPath, hashMap, totalWorkerProgress);
			}
		}
		// On cancel, every output already produced is deleted and the map is not delivered.
		if (cancelled) {
			Iterator it = hashMap.values().iterator();
			while (it.hasNext()) {
				FileInfo fileInfo2 = (FileInfo) it.next();
				if (fileInfo2 != null) {
					new File(fileInfo2.uri.getPath()).delete();
				}
			}
			listener.onCancel();
		} else {
			listener.onComplete(hashMap);
		}
		listener = null;
	}
}
