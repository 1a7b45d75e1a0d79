/*
 * Decodes image files into Bitmaps, or GIF files into Movies, sized for a target ImageView.
 * loadImageFile checks the file header: non-AVIF files go to decodeSampledFile, which reads the
 * bounds, picks a sample size through computeTargetSize and calculateInSampleSize, decodes, and
 * may rescale with scaleBitmap. AVIF files go to decodeAvif, which uses libavif only when
 * ExposureCounter allows it, and fall back to the platform decoder on API 31 and up. Both decode
 * paths can report their elapsed time to EventDispatcher, capped at 1000 ms and sent in 10 ms
 * units.
 */
package app.image;

import app.file.FileValidator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.libavif.AvifDecoder;
import com.tencent.libavif.AvifImage;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import app.context.AppContextHolder;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;
import app.event.EventDispatcher;

public class BitmapLoader {
	/**
	 * 从字节数据解码Bitmap
	 * 
	 * @param data 图片字节数据
	 * @return 解码后的Bitmap，失败返回null
	 */
	public static Bitmap decodeBytes(byte[] data) {
		// A null or empty array returns null without decoding; BitmapFactory also yields null for
		// bytes it cannot decode.
		if ((data != null) && (data.length > 0)) {
			try {
				return BitmapFactory.decodeByteArray(data, 0, data.length);
			} catch (Exception e) {
				Log2.logException(e.getMessage(), e);
			}
		}
		return null;
	}

	/**
	 * Holds the result of computeTargetSize. needsScale is set only when one side is wrap_content
	 * and the image's preferred size on the fixed side is larger than that side, telling callers
	 * to rescale after the sampled decode.
	 */
	public static class ImageSize {
		public int width;
		public int height;
		public boolean needsScale;

		public final int getWidth() {
			return width;
		}

		public final int getHeight() {
			return height;
		}
	}

	/**
	 * 计算目标尺寸
	 * @param view 目标ImageView
	 * @param preferredWidth 首选宽度
	 * @param preferredHeight 首选高度
	 * @return ImageSize对象
	 */
	public static ImageSize computeTargetSize(ImageView view, int preferredWidth, int preferredHeight) {
		ImageSize size = new ImageSize();
		int targetWidth = 0;
		int targetHeight = 0;
		if (view != null) {
			// The measured size takes priority; layout params fill in only the sides that are
			// still 0, which happens before the view has been laid out.
			targetWidth = view.getWidth();
			targetHeight = view.getHeight();
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			if (layoutParams != null) {
				if ((targetWidth <= 0) && (layoutParams.width > 0)) {
					targetWidth = layoutParams.width;
				}
				if ((targetHeight <= 0) && (layoutParams.height > 0)) {
					targetHeight = layoutParams.height;
				}
				if (preferredWidth > 0 && preferredHeight > 0) {
					// -2 is WRAP_CONTENT. With a fixed width and a wrap_content height, the height
					// follows the aspect ratio: a preferred size of 1000x500 with targetWidth 400
					// gives targetHeight round(500*400/1000) = 200, and needsScale is true because
					// 1000 > 400.
					if (targetWidth > 0 && layoutParams.width != -2 && layoutParams.height == -2) {
						// 按宽度缩放，计算目标高度
						targetHeight = Math.round((float)(preferredHeight * targetWidth) / preferredWidth);
						size.needsScale = preferredWidth > targetWidth;
					} else if (targetHeight > 0 && layoutParams.height != -2 && layoutParams.width == -2) {
						// 按高度缩放，计算目标宽度
						targetWidth = Math.round((float)(preferredWidth * targetHeight) / preferredHeight);
						size.needsScale = preferredHeight > targetHeight;
					}
				}
			}
		}
		// A null view, or any side still unknown, falls back to the screen size, so a view that is
		// not laid out is decoded for the full screen.
		Context context = AppContextHolder.getInstance().obtainContext();
		if (targetWidth <= 0) {
			targetWidth = IconUtil.getScreenWidth(context);
		}
		if (targetHeight <= 0) {
			targetHeight = IconUtil.getScreenHeight(context);
		}
		size.width = targetWidth;
		size.height = targetHeight;
		return size;
	}

	/**
	 * 计算解码采样大小
	 * @param srcWidth 源图片宽度
	 * @param srcHeight 源图片高度
	 * @param targetWidth 目标宽度
	 * @param targetHeight 目标高度
	 * @return 采样大小
	 */
	public static int calculateInSampleSize(int srcWidth, int srcHeight, int targetWidth, int targetHeight) {
		// The source fits inside the target, so no subsampling is needed.
		if ((srcWidth <= targetWidth) && (srcHeight <= targetHeight)) {
			return 1;
		}
		float widthRatio = srcWidth * 1.0F / targetWidth;
		float heightRatio = srcHeight * 1.0F / targetHeight;
		// Uses the larger rounded ratio so both sides fit within about the target. Example:
		// 4000x3000 into 1080x1920 gives ratios 3.70 and 1.56, which round to 4 and 2, so the
		// result is 4.
		return Math.max(Math.round(widthRatio), Math.round(heightRatio));
	}

	/**
	 * 检查文件是否为AVIF格式
	 * @param file 文件
	 * @return 如果是AVIF返回true
	 */
	public static boolean isAvifFile(File file) {
		if (file == null) {
			Log2.logDebug(StringDecoder.decode(new byte[]{}, 31));
			return false;
		}
		if (!file.exists()) {
			Log2.logDebug(file.getAbsolutePath() + StringDecryptor.decryptBase64(new byte[]{}, 252));
			return false;
		}
		// A file shorter than 12 bytes cannot hold the header that is checked, so it is rejected
		// before it is opened.
		if (file.length() < 12L) {
			Log2.logDebug(file.getAbsolutePath() + StringDecryptor.decryptBase64(new byte[]{}, 171) + file.length());
			return false;
		}
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			byte[] header = new byte[12];
			// A single read that returns fewer than 12 bytes is treated as not AVIF; the read is
			// not retried.
			int read = fis.read(header);
			if (read < 12) {
				Log2.logDebug(file.getAbsolutePath() + StringDecryptor.decryptBase64(new byte[]{}, 10) + read + StringDecryptor.decryptBase64(new byte[]{}, 154));
				return false;
			}
			// AVIF文件签名为 "....ftypavif"
			if (header[4] == 102 && header[5] == 116 && header[6] == 121 && header[7] == 112) { // f t y p
				if ((header[8] == 97 || header[9] == 118) && header[10] == 105 && header[11] == 102) {
					return true;
				}
			}
			return false;
		} catch (Exception e) {
			Log2.logException(e.getMessage(), e);
			return false;
		} finally {
			// The finally block closes the stream on every path, including the early returns
			// above.
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
					Log2.logException(e.getMessage(), e);
				}
			}
		}
	}

	/**
	 * 检查文件是否为GIF格式
	 * @param file 文件
	 * @return 如果是GIF返回true
	 */
	public static boolean isGifFile(File file) {
		if (file == null) {
			Log2.logDebug(StringDecryptor.decryptBase64(new byte[]{}, 203));
			return false;
		}
		if (!file.exists()) {
			Log2.logDebug(file.getAbsolutePath() + StringDecryptor.decryptBase64(new byte[]{}, 149));
			return false;
		}
		// The six-byte GIF signature needs at least six bytes in the file.
		if (file.length() < 6L) {
			Log2.logDebug(file.getAbsolutePath() + StringDecryptor.decryptBase64(new byte[]{}, 122) + file.length());
			return false;
		}
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			byte[] header = new byte[6];
			int read = fis.read(header);
			if (read < 6) {
				Log2.logDebug(file.getAbsolutePath() + StringDecoder.decode(new byte[]{}, 247) + read + StringDecryptor.decryptBase64(new byte[]{}, 176));
				return false;
			}
			// GIF文件头: "GIF87a" 或 "GIF89a"
			if (header[0] != 71 || header[1] != 73 || header[2] != 70 || header[3] != 56) { // G I F 8
				return false;
			}
			return (header[4] == 55 || header[4] == 57) && header[5] == 97; // 7或9 + a
		} catch (Exception e) {
			Log2.logException(e.getMessage(), e);
			return false;
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
					Log2.logException(e.getMessage(), e);
				}
			}
		}
	}

	/**
	 * 计算采样大小
	 */
	public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Only meaningful after a bounds-only decode has filled outWidth and outHeight in options.
		return calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
	}

	/**
	 * 缩放Bitmap到指定尺寸
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		// A null bitmap or a zero target size returns the input unchanged. A bitmap already at the
		// target size is returned as the same instance, so callers cannot assume they get a new
		// bitmap.
		if ((bitmap != null) && (width != 0) && (height != 0)) {
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			if ((bw == width) && (height == bh)) {
				return bitmap;
			}
			Matrix matrix = new Matrix();
			// Independent X and Y factors, so the aspect ratio can change. For example, 800x600
			// scaled to 400x300 uses 0.5 on both axes.
			float scaleX = (float) width / bw;
			float scaleY = (float) height / bh;
			matrix.postScale(scaleX, scaleY);
			return Bitmap.createBitmap(bitmap, 0, 0, bw, bh, matrix, true);
		}
		return bitmap;
	}

	/**
	 * 解码AVIF格式图片
	 * @param file AVIF文件
	 * @param targetView 目标ImageView（用于计算解码尺寸）
	 * @return 解码后的Bitmap，失败返回null
	 */
	public static Bitmap decodeAvif(File file, ImageView targetView) {
		// The native decoder runs only when the counter is enabled and not in state three;
		// otherwise this returns null and loadImageFile decides whether to fall back.
		if (ExposureCounter.getInstance().isEnabled() && !ExposureCounter.getInstance().isStateThree()) {
			Log2.logInfo(StringDecryptor.decryptBase64(new byte[]{}, 147), StringDecryptor.decryptBase64(new byte[]{}, 128));
			long decodeStart = System.currentTimeMillis();
			AvifDecoder decoder = null;
			AvifImage avifImage = null;
			try {
				decoder = AvifDecoder.fromByteArray(readFileBytes(file));
				int diagResult = decoder.nextImage();
				// A nonzero status means the first frame failed to decode. The failure is counted
				// with recordExposure, as in the catch block, while a success resets the counter.
				if (diagResult != 0) {
					Log2.logInfo(StringDecoder.decode(new byte[]{}, 44), StringDecoder.decode(new byte[]{}, 252) + decoder.getDiag());
					ExposureCounter.getInstance().recordExposure();
					return null;
				}
				int origWidth = decoder.getWidth();
				int origHeight = decoder.getHeight();
				ImageSize targetSize = computeTargetSize(targetView, origWidth, origHeight);
				// Example: a 3000x2000 image with a 1080x1920 target gives ratios 2.78 and 1.04,
				// so the sample size is 3 and the decoded size is 1000x666 after integer division.
				int inSampleSize = calculateInSampleSize(origWidth, origHeight, targetSize.width, targetSize.height);
				if (inSampleSize < 1) {
					inSampleSize = 1;
				}
				avifImage = decoder.getScaledImage(origWidth / inSampleSize, origHeight / inSampleSize);
				Bitmap bitmap = avifImage.getBitmap(true);
				if (targetSize.needsScale) {
					bitmap = scaleBitmap(bitmap, targetSize.width, targetSize.height);
				}
				// Timing is sent only in state two, as type 3; the elapsed time is clamped to 1000
				// ms and divided by 10, so the value is between 0 and 100.
				if ((bitmap != null) && ExposureCounter.getInstance().isStateTwo()) {
					long elapsed = System.currentTimeMillis() - decodeStart;
					if (elapsed > 1000L) {
						elapsed = 1000L;
					}
					EventDispatcher.sendFull(9130066, null, 3, (int)(elapsed / 10L), null);
				}
				Log2.logInfo(StringDecoder.decode(new byte[]{}, 154), StringDecoder.decode(new byte[]{}, 129));
				ExposureCounter.getInstance().resetCounter();
				return bitmap;
			} catch (Exception e) {
				Log2.logInfo(StringDecryptor.decryptBase64(new byte[]{}, 148), StringDecryptor.decryptBase64(new byte[]{}, 63) + e);
				ExposureCounter.getInstance().recordExposure();
			} finally {
				// The native decoder and image are released on every path, including the early
				// null return and exceptions.
				if (decoder != null) {
					decoder.reset();
					decoder.destroy();
				}
				if (avifImage != null) {
					avifImage.destroy();
				}
			}
		}
		return null;
	}

	/**
	 * 按ImageView尺寸加载图片
	 * @param imageFile 图片文件
	 * @param targetView 目标ImageView
	 * @return 解码后的Bitmap
	 */
	public static Bitmap loadImage(File imageFile, ImageView targetView) {
		return loadImageFile(imageFile, targetView, false);
	}

	/**
	 * 读取文件所有字节
	 * @param file 文件
	 * @return 字节数组
	 * @throws IOException 读取失败
	 */
	public static byte[] readFileBytes(File file) throws IOException {
		// The whole file is read into memory in 16 KB chunks. The file stream is closed in the
		// finally block even if a read throws, and a missing file throws from the constructor.
		BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[16384];
		int bytesRead;
		try {
			while ((bytesRead = bis.read(buffer)) != -1) {
				bos.write(buffer, 0, bytesRead);
			}
		} finally {
			bis.close();
		}
		bos.close();
		return bos.toByteArray();
	}

	/**
	 * 打开图片文件（封装ImageOpener）
	 * @param file 图片文件
	 * @param tag 标签
	 * @return OpenedImage对象
	 */
	public static ImageOpener.OpenedImage openImageSource(File file, String tag) {
		// Returns null unless the file exists and passes FileValidator.
		if (file != null && file.exists()) {
			if (FileValidator.isValidFile(file)) {
				return ImageOpener.OpenedImage.create(file, tag);
			}
		}
		return null;
	}

	/**
	 * 解码GIF格式图片
	 * @param gifFile GIF文件
	 * @return 解码后的Movie对象，失败返回null
	 */
	public static Movie decodeGif(File gifFile) {
		long startTime = System.currentTimeMillis();
		// The header is checked first, so a non-GIF file is never read in full.
		if (!isGifFile(gifFile)) {
			return null;
		}
		FileInputStream fis = null;
		ByteArrayOutputStream bos = null;
		Movie movie = null;
		try {
			fis = new FileInputStream(gifFile);
			bos = new ByteArrayOutputStream(1024);
			byte[] buffer = new byte[1024];
			int bytesRead;
			while ((bytesRead = fis.read(buffer)) > 0) {
				bos.write(buffer, 0, bytesRead);
			}
			bos.flush();
			byte[] gifData = bos.toByteArray();
			movie = Movie.decodeByteArray(gifData, 0, gifData.length);
		} catch (Throwable e) {
			Log2.logException(StringDecryptor.decryptBase64(new byte[]{}, 41) + e.getMessage(), e);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
					Log2.logException(e.getMessage(), e);
				}
			}
			if (bos != null) {
				try {
					bos.close();
				} catch (Exception e) {
					Log2.logException(e.getMessage(), e);
				}
			}
		}
		if (movie != null) {
			long endTime = System.currentTimeMillis();
			float fileSizeKB = gifFile.length() / 1024.0F;
			int width = movie.width();
			int height = movie.height();
			// Logs the size in KB, the dimensions, the duration, the decode time and the path.
			Log2.logValues(String.format(StringDecoder.decode(new byte[]{}, 11),
					fileSizeKB, width, height, movie.duration(), endTime - startTime, gifFile.getAbsoluteFile()));
			// A Movie with zero width or height is logged and rejected.
			if (width != 0 && height != 0) {
				return movie;
			}
			Log2.logDebug(StringDecryptor.decryptBase64(new byte[]{}, 35) + width + StringDecoder.decode(new byte[]{}, 46) + height);
		}
		return null;
	}

	/**
	 * 从文件加载图片
	 * @param file 图片文件
	 * @param targetView 目标ImageView
	 * @param forceAvif 是否强制使用AVIF解码
	 * @return 解码后的Bitmap
	 */
	public static Bitmap loadImageFile(File file, ImageView targetView, boolean forceAvif) {
		// forceAvif skips the header check; otherwise only files whose header matches the AVIF
		// check take the AVIF path.
		if (!forceAvif && !isAvifFile(file)) {
			return decodeSampledFile(file.getAbsolutePath(), targetView);
		}

		Log2.logInfo(StringDecoder.decode(new byte[]{}, 115), StringDecryptor.decryptBase64(new byte[]{}, 9));
		Bitmap avifBitmap = decodeAvif(file, targetView);
		if (avifBitmap != null) {
			return avifBitmap;
		}
		// On API 31 and up the platform decoder is tried when decodeAvif returns null; below that
		// level the result is null.
		if (Build.VERSION.SDK_INT >= 31) {
			AppContextHolder.getInstance().obtainApplication();
			StringDecryptor.decryptBase64(new byte[]{}, 124);
			// from Android 12 on the platform decoder reads AVIF
			return decodeSampledFile(file.getAbsolutePath(), targetView);
		}
		return null;
	}

	/**
	 * 从资源ID加载Bitmap
	 * @param context 上下文
	 * @param resId 资源ID
	 * @return Bitmap对象
	 */
	public static Bitmap loadResource(Context context, int resId) {
		// A non-positive id returns null without using the context.
		if (resId <= 0) {
			return null;
		}
		try {
			return BitmapFactory.decodeResource(context.getResources(), resId);
		} catch (Exception e) {
			Log2.logException(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * 从文件路径解码采样后的Bitmap
	 * @param filePath 文件路径
	 * @param targetView 目标ImageView（用于计算采样尺寸）
	 * @return 解码后的Bitmap
	 */
	public static Bitmap decodeSampledFile(String filePath, ImageView targetView) {
		long startTime = System.currentTimeMillis();
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only fills outWidth and outHeight and allocates no pixels. RGB_565 uses 2
		// bytes per pixel and has no alpha.
		options.inJustDecodeBounds = true;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		BitmapFactory.decodeFile(filePath, options);
		// The source dimensions are passed as the preferred size, so a wrap_content side follows
		// the image's aspect ratio.
		ImageSize target = computeTargetSize(targetView, options.outWidth, options.outHeight);
		options.inSampleSize = calculateSampleSize(options, target.width, target.height);
		// The second pass decodes the pixels with the chosen inSampleSize.
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
		if (target.needsScale) {
			bitmap = scaleBitmap(bitmap, target.width, target.height);
		}
		// Timing is reported here as type 2, separately from the AVIF path, and only when the
		// counter threshold has been reached.
		if ((bitmap != null) && ExposureCounter.getInstance().isThresholdReached()) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1000L) {
				elapsed = 1000L;
			}
			EventDispatcher.sendFull(9130066, null, 2, (int)(elapsed / 10L), null);
		}
		return bitmap;
	}
}
