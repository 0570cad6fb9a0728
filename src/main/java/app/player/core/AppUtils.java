/*
 * Static helpers for an Android player app: activity launches with a shared transition, text and
 * visibility styling, snackbars, page-indicator dots, reading and extracting entries from zip
 * archives, bitmap scaling, date and duration formatting, and error logging to a file.
 * setupFullscreenDisplay writes the screen size and density into MyApp, and scaleToScreen,
 * setScaledBitmap and loadResourceBitmap read those values back. The extract methods check each
 * destination with isInsideDirectory before writing. Zip readers open and close their own ZipFile
 * per call and return null, false or an empty result on failure rather than throwing.
 */
package app.player.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.res.AnimIds;
import app.res.ColorIds;
import app.res.DrawableRes;
import app.res.DimenIds;
import kr.seltelix.cm.common.MyApp;

public abstract class AppUtils {

	// Start activities

	public static void startActivityWithSerializableAndFinish (Activity from, Class to, String name, Serializable serial) {
		// Puts one Serializable extra on the intent, starts the target, then finishes the caller
		// so Back does not return to it.
		from.startActivity(new Intent(from, to).putExtra(name, serial));
		from.finish();
		// The transition call comes after startActivity and finish so that it applies to the
		// switch just requested.
		from.overridePendingTransition(AnimIds.animFirst, AnimIds.animSecond);
	}

	/**
	 * Same as startActivityWithSerializableAndFinish, but the caller stays on the back stack when
	 * finish is false.
	 */
	public static void startActivityWithSerializableOptionalFinish
		(Activity from, Class to, String name, Serializable serial,
		 boolean finish) {
		from.startActivity(new Intent(from, to).putExtra(name, serial));
		if (finish) {
			from.finish();
		}
		from.overridePendingTransition(AnimIds.animFirst, AnimIds.animSecond);
	}

	/**
	 * Starts the target with no extras; the result comes back to the caller's onActivityResult
	 * tagged with responseId.
	 */
	public static void startActivityForResultSimple
		(Activity from, Class to, int responseId) {
		Intent intent = new Intent(from, to);

		from.startActivityForResult(intent, responseId);
		from.overridePendingTransition(AnimIds.animFirst, AnimIds.animSecond);
	}

	/**
	 * Wraps the Serializable in a Bundle and merges it into the intent, so the target reads it
	 * under name just as with a direct extra.
	 */
	public static void startActivityForResultWithSerializable
		(Activity from, Class to, int responseId, String name,
		 Serializable serial) {
		Intent intent;
		Bundle bundle = new Bundle();

		bundle.putSerializable(name, serial);
		intent = new Intent(from, to).putExtras(bundle);

		from.startActivityForResult(intent, responseId);
		from.overridePendingTransition(AnimIds.animFirst, AnimIds.animSecond);
	}

	/**
	 * Copies every entry of the given bundle into the intent, starts the target and finishes the
	 * caller.
	 */
	public static void startActivityWithBundleAndFinish
		(Activity from, Class to, Bundle bundle) {
		Intent intent = new Intent(from, to).putExtras(bundle);

		from.startActivity(intent);
		from.finish();
		from.overridePendingTransition(AnimIds.animFirst, AnimIds.animSecond);
	}

	/**
	 * Bundle variant of startActivityForResultWithSerializable; the caller is not finished.
	 */
	public static void startActivityForResultWithBundle
		(Activity from, Class to, Bundle bundle, int responseId) {
		Intent intent = new Intent(from, to).putExtras(bundle);

		from.startActivityForResult(intent, responseId);
		from.overridePendingTransition(AnimIds.animFirst, AnimIds.animSecond);
	}

	/**
	 * Plain switch with no extras; the caller is finished.
	 */
	public static void startActivityAndFinish (Activity from, Class to) {
		from.startActivity(new Intent(from, to));
		from.finish();
		from.overridePendingTransition(AnimIds.animFirst, AnimIds.animSecond);
	}

	/**
	 * Starts the target with the Serializable in a bundle under bundleDescription; the caller is
	 * not finished.
	 */
	public static void startActivityWithSerializableBundle
		(Activity from, Class to, String bundleDescription, Serializable obj,
		 boolean removeStack) {
		Intent intent;
		Bundle bundle = new Bundle();

		bundle.putSerializable(bundleDescription, obj);
		intent = new Intent(from, to).putExtras(bundle);

		from.startActivity(intent);
		from.overridePendingTransition(AnimIds.animFirst, AnimIds.animSecond);
	}

	// Elements' styles

	public static void setTextStyleWithText
		(TextView textview, int textSize, String text, boolean bold,
		 String color) {
		// A textSize of 0 or less keeps the view's current size; otherwise the size goes through
		// scaleToScreen, so it depends on setupFullscreenDisplay having run.
		if (textSize > 0) {
			textview.setTextSize(AppUtils.scaleToScreen(textSize));
		}
		// An empty color string keeps the current color; any other value must be a format
		// Color.parseColor accepts, such as "#RRGGBB", or it throws.
		if (color.length() > 0) {
			textview.setTextColor(Color.parseColor(color));
		}
		Typeface tf = Typeface.SANS_SERIF;
		if (bold) {
			textview.setTypeface(tf, Typeface.BOLD);
		} else {
			textview.setTypeface(tf);
		}

		textview.setText(text);
	}

	public static void setTextStyle
		(TextView textview, int textSize, boolean bold, String color) {
		// Same styling rules as setTextStyleWithText, without changing the text.
		if (textSize > 0) {
			textview.setTextSize(AppUtils.scaleToScreen(textSize));
		}
		if (color.length() > 0) {
			textview.setTextColor(Color.parseColor(color));
		}
		Typeface tf = Typeface.SANS_SERIF;
		if (bold) {
			textview.setTypeface(tf, Typeface.BOLD);
		} else {
			textview.setTypeface(tf);
		}
	}

	// Flows

	public static void showSnackbar (Activity from, String text) {
		// Anchors the snackbar to the activity's content root so it works with any layout.
		Snackbar snackbar = Snackbar.make(
			from.findViewById(android.R.id.content), text,
			Snackbar.LENGTH_LONG);

		View view = snackbar.getView();
		view.setBackgroundColor(
			from.getResources().getColor(ColorIds.dimenLe));
		// Lifts the bar by 100 px converted through pxToDp; at 320 dpi that is 50, so the bar sits
		// 50 px above the bottom.
		view.setTranslationY(-AppUtils.pxToDp(100f, from));
		snackbar.show();
	}

	// Visibility display

	public static void setVisibleOrInvisible (View element, boolean visible) {
		element.setVisibility (visible ? View.VISIBLE : View.INVISIBLE);
	}

	public static void setVisibleOrGone (View element, boolean visible) {
		element.setVisibility (visible ? View.VISIBLE : View.GONE);
	}

	public static void alternateVisibility (View... elements) {
		// Even positions become VISIBLE and odd ones GONE, so views are passed in shown/hidden
		// pairs; with (a, b, c) only b is hidden.
		for (int ix = 0; ix < elements.length; ix++) {
			elements[ix].setVisibility(
				(ix % 2 == 0) ? View.VISIBLE : View.GONE);
		}
	}

	// Log
	
	public static void logErrorToFile (Exception error) {
		// Appends one timestamped stack trace per call; any failure while writing is dropped, so
		// logging never throws to the caller.
		try {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw, true);
			error.printStackTrace(pw);
			pw.flush();
			sw.flush();

			Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul"));
			// "kk" is the 1–24 hour, so midnight is written as 24 rather than 00.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss.SSS");
			formatter.setTimeZone(calendar.getTimeZone());
			String time = formatter.format(calendar.getTime());

			// Append mode keeps earlier entries, and the file grows with every call.
			FileOutputStream errorlogOutput = new FileOutputStream(MyApp.dataPath + "error.log", true);
			DataOutputStream errorlogOutputStream = new DataOutputStream(errorlogOutput);
			errorlogOutputStream.writeBytes(time + "> " + sw.toString() + "\n");
			errorlogOutputStream.close();

			errorlogOutput.close();
		} catch (Exception ex) {
		}
	}

	// Files
	public static void ensureDirectory (String path) {
		// Creates the directory and any missing parents; the mkdirs result is not checked, so a
		// failed creation is only visible later when files are written there.
		try {
			File file = new File(path);
			if (!file.exists()) {
				AppLog.log("===file not exists===");
				file.mkdirs();
			} else {
				AppLog.log("===file exists===");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the whole "script/" entry into memory and returns it as a byte stream, so the zip can
	 * be closed before the caller reads; any exception is logged and gives null.
	 */
	public static InputStream getScriptStreamFromZip
		(String filePath, String scriptFile)
	{
		byte[] byteFile = new byte[1024];
		ZipFile zipFile;
		ZipEntry ze;
		ByteArrayOutputStream bo = null;
		try {
			zipFile = new ZipFile(filePath);

			ze = zipFile.getEntry("script/" + scriptFile);

			BufferedInputStream is = new BufferedInputStream(zipFile.getInputStream(ze));
			bo = new ByteArrayOutputStream();

			int rDataBytes = 1;
			while (rDataBytes > 0) {
				rDataBytes = is.read(byteFile);
				if (rDataBytes > 0) {
					bo.write(byteFile, 0, rDataBytes);
				}
			}
			bo.close();

			is.close();
			zipFile.close();
		} catch (Exception ie) {
			ie.printStackTrace();
			logErrorToFile(ie);
			return null;
		}

		// Reached only when the try block finished, so bo is non-null here.
		ByteArrayInputStream is = new ByteArrayInputStream(bo.toByteArray());

		return is;
	}

	/**
	 * Decodes "images/" + imageFile at full size in ARGB_8888; on any exception it logs and
	 * returns the null it started with.
	 */
	public static Bitmap loadBitmapFromZip(String filePath, String imageFile) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options=new BitmapFactory.Options();
			options.inPreferredConfig= Bitmap.Config.ARGB_8888;
			options.inSampleSize=1;
			options.inPurgeable=true;
			ZipFile zipFile = new ZipFile(filePath);
			ZipEntry ze;
			String localPath = "images/"+imageFile;

			ze = zipFile.getEntry(localPath);
			InputStream is = new BufferedInputStream (zipFile.getInputStream(ze));
			bitmap = BitmapFactory.decodeStream(is, null, options);
			is.close();
			zipFile.close();
		} catch (Exception ie) {
			ie.printStackTrace();
			AppLog.log(ie.toString());
		}

		return bitmap;
	}

	/**
	 * A null layout is a no-op. Otherwise the layout is rebuilt from scratch with total dots, so
	 * calling it again on page change does not pile up views.
	 */
	public static void populateIndicator (Context context, LinearLayout indicator, int total, int selected) {
		if (indicator != null) {
			indicator.removeAllViews();
		} else {
			return;
		}

		for (int i = 0; i < total; i++) {
			ImageView dot = new ImageView(context);

			int radius = (int)context.getResources().getDimension(DimenIds.idLa);
			dot.setLayoutParams(new LinearLayout.LayoutParams(radius, radius));
			dot.setImageResource(DrawableRes.drawableLh0);
			// Only the dot at index selected gets the highlight color; a selected value outside
			// 0..total-1 leaves every dot in the normal color.
			int color = (i == selected) ? ColorIds.dimenLg : ColorIds.dimenLh;
			dot.setColorFilter(ContextCompat.getColor(context, color));

			indicator.addView(dot);
		}
	}

	// Screen size

	public static int scaleToScreen(int elementSize) {
		int result;

		// Scales against an 800-px-wide reference and the density factor from
		// setupFullscreenDisplay. Example: width 1080 and densityScale 1/3 give 30 × 1.35 × 0.333
		// = 13.5, truncated to 13.
		result = (int)(elementSize * (MyApp.screenWidth/800.0 * MyApp.densityScale));

		return result;
	}

	// Numbers

	public static String padNumberWithZeros(int num, int size) {
		// Left-pads with zeros up to size.
		String s = Integer.toString(num);

		try {
			while (s.length() < size) {
				s = "0" + s;
			}
		} catch (Exception e ) {
			e.printStackTrace();
		}
		// The result is cut to exactly size characters from the left, so a longer number loses its
		// last digits: (12345, 3) gives "123", and (7, 3) gives "007".
		return s.substring(0,size);
	}

	public static String padStringWithZeros(String str, int size) {
		String s = str;

		try {
			while (s.length() < size) {
				s = "0" + s;
			}
		} catch (Exception e ) {
			e.printStackTrace();
		}
		// Same padding and cutting as padNumberWithZeros; a null str throws before the try.
		return s.substring(0,size);
	}

	// Date methods

	public static long getDaysFromToday(String dateAsString) {
		long daysBetween = 0;
		// An empty string returns 0 without parsing; a null string throws here.
		if (dateAsString.length() <= 0) {
			return daysBetween;
		}

		DateFormat format, format2;
		format = new SimpleDateFormat("yyyy-MM-dd");
		format2 = new SimpleDateFormat("yyyy-MM-dd");

		// Both the given date and today are formatted to "yyyy-MM-dd" and parsed back, which drops
		// the time of day so only whole calendar days are compared.
		try {
			Calendar today = Calendar.getInstance();
			String dateString = format2.format(format.parse
				(dateAsString));
			String todayString = format2.format(today.getTime());
			Date futureDate = format2.parse(dateString);
			Date today1 = format2.parse(todayString);

			long diff = futureDate.getTime() - today1.getTime();
			// Integer division by the milliseconds in a day; an unparseable input leaves the
			// result at 0.
			daysBetween = (diff / (1000 * 60 * 60 * 24));
			// The sign is dropped, so a date 3 days in the past and one 3 days ahead both give 3.
			if (daysBetween < 0) {
				daysBetween *= (-1);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return daysBetween;
	}

	/**
	 * Takes milliseconds and returns "mm:ss"; minutes are not wrapped into hours, so 125000 gives
	 * "02:05" and 3725000 gives "62:05".
	 */
	public static String formatDuration (int duration) {
		int timeInSeconds = duration / 1000;

		int minutes = (int)Math.floor(timeInSeconds / 60);
		int seconds = (int)Math.floor((timeInSeconds - minutes * 60) /1);

		return ((minutes < 10)?"0"+minutes: ""+minutes) + ":"
			+ ((seconds < 10)?"0"+seconds: ""+seconds);
	}

	/**
	 * Both dates are "yyyyMMdd" strings; returns true when day1 is on or before day2, and false
	 * when day1 is later or either string fails to parse.
	 */
	public static boolean isDateNotAfter(String day1Str, String day2Str) {
		boolean result = false;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Date day1 = null, day2 = null;
		try {
			day1 = sdf.parse(day1Str);
			day2 = sdf.parse(day2Str);
		} catch (ParseException e) {
			e.printStackTrace();
			return result;
		}

		if (day1.compareTo(day2) > 0) {
			AppLog.log("===day1 > day2===");
		} else if (day1.compareTo(day2) <= 0) {
			AppLog.log("===day1 <= day2===");
			result = true;
		}

		return result;
	}

	// General

	public static float pxToDp(float valuePx, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// densityDpi / 160 is the px-per-dp factor, so 100 px at 480 dpi gives 33.3.
		float valueDp = valuePx / (metrics.densityDpi / 160f);

		return valueDp;
	}

	/**
	 * Copies an asset to destName in 1 KB chunks, replacing any existing file only when overWrite
	 * is true; IO errors are printed and the method returns without reporting them.
	 */
	public static void copyAssetToFile(Context context, String fileName, String destName, boolean overWrite) {
		AssetManager assetManager = context.getAssets();
		try {
			InputStream assetStream = assetManager.open(fileName);
			BufferedInputStream bis = new BufferedInputStream(assetStream);
			File file = new File(destName);

			// With overWrite false an existing file is kept, and the asset stream already open at
			// this point is closed.
			if (file.exists() && !overWrite) {
				bis.close();
				return;
			}

			FileOutputStream outputStream = new FileOutputStream(file);
			BufferedOutputStream bos = new BufferedOutputStream(outputStream);

			byte[] buffer = new byte[1024];
			int bytesRead;

			// read bytes from InputStream, and write to OutputStream
			while ((bytesRead = bis.read(buffer, 0, buffer.length)) != -1) {
				bos.write(buffer, 0, bytesRead);
			}

			bos.flush();

			bos.close();
			outputStream.close();

			bis.close();

			assetStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
	}

	/**
	 * Extracts one entry to destDir/entryName and returns false on any failure, including an entry
	 * name that resolves outside destDir or a parent directory that does not exist.
	 */
	public static boolean extractZipEntry(String destDir, String zipFileName, String entryName) {
		ZipFile zipFile;
		ZipEntry ze;
		BufferedInputStream is;
		OutputStream os = null;
		boolean reval = true;
		byte[] byteFile = new byte[1024];
		File destFile;

		try {
			zipFile = new ZipFile(zipFileName);

			ze = zipFile.getEntry(entryName);

			is = new BufferedInputStream(zipFile.getInputStream(ze));

			int rDataBytes = 1;
			destFile = new File(destDir + "/" + entryName);
			// Canonical paths resolve "..", so an entry such as "../x" falls outside destDir and
			// is rejected before any file is opened.
			if (!isInsideDirectory(new File(destDir), destFile)) {
				is.close();
				throw new IOException("Entry is outside of the target dir: " + entryName);
			}
			// Opening with append=false truncates an existing file of the same name.
			os = new BufferedOutputStream(new FileOutputStream(destFile, false));
			while (rDataBytes > 0) {
				rDataBytes = is.read(byteFile);
				if (rDataBytes > 0) {
					os.write(byteFile, 0, rDataBytes);
				}
			}
			os.close();
			is.close();
			zipFile.close();
		} catch (Exception ie) {
			ie.printStackTrace();
			reval = false;
		}
		return reval;
	}

	/**
	 * Reads the entry char by char with the platform default charset; any exception is logged to
	 * the error file and gives null.
	 */
	public static String readZipText
		(String filePath, String fileName) {
		ZipEntry ze;
		ZipFile zipFile;

		StringBuffer string = new StringBuffer();

		try {
			AppLog.log("=== extractJSONScript zipFileName:"
				+ filePath + ", filename:" + fileName);
			zipFile = new ZipFile(filePath);
			ze = zipFile.getEntry(fileName);
			Reader reader = new InputStreamReader(zipFile.getInputStream(ze));
			int ch;
			while((ch = reader.read()) != -1)
				string.append((char) ch);
			reader.close();
			zipFile.close();
			return string.toString();
		} catch (Exception ie) {
			ie.printStackTrace();
			logErrorToFile(ie);
			return null;
		}
	}

	/**
	 * Same as readZipText, with the entry looked up at subFolder/fileName.
	 */
	public static String readZipTextInFolder(String filePath, String subFolder, String fileName) {
		ZipEntry ze;
		ZipFile zipFile;

		StringBuffer string = new StringBuffer();

		try {
			AppLog.log("=== extractJSONScript zipFileName:"
				+ filePath + ", filename:" + fileName);
			zipFile = new ZipFile(filePath);
			ze = zipFile.getEntry(subFolder + "/" + fileName);
			Reader reader = new InputStreamReader(zipFile.getInputStream(ze));
			int ch;
			while((ch = reader.read()) != -1)
				string.append((char) ch);
			reader.close();
			zipFile.close();
			return string.toString();
		} catch (Exception ie) {
			ie.printStackTrace();
			logErrorToFile(ie);
			return null;
		}
	}

	/**
	 * Reads subFolder/fileName from the archive but writes it flat into MyApp.imagePath under
	 * fileName alone, dropping the subfolder; returns false on any failure.
	 */
	public static boolean extractZipEntryToGlobalDir
		(String filePath, String subFolder, String fileName) {
		ZipFile zipFile;
		ZipEntry ze;
		BufferedInputStream is;
		OutputStream os = null;
		boolean reval = true;
		byte[] byteFile = new byte[1024];
		File destFile;

		try {
			zipFile = new ZipFile(filePath);

			ze = zipFile.getEntry(subFolder + "/" + fileName);

			is = new BufferedInputStream(zipFile.getInputStream(ze));

			int rDataBytes = 1;
			// imagePath is joined to fileName without a separator, so it must end with one for
			// the file to land inside it.
			destFile = new File(MyApp.imagePath + fileName);
			if (!isInsideDirectory(new File(MyApp.imagePath), destFile)) {
				is.close();
				throw new IOException("Entry is outside of the target dir: " + fileName);
			}
			os = new BufferedOutputStream(new FileOutputStream(destFile, false));
			while (rDataBytes > 0) {
				rDataBytes = is.read(byteFile);
				if (rDataBytes > 0) {
					os.write(byteFile, 0, rDataBytes);
				}
			}
			os.close();
			is.close();
			zipFile.close();
		} catch (Exception ie) {
			ie.printStackTrace();
			reval = false;
		}
		return reval;
	}

	/**
	 * Compares canonical paths as strings; the base itself is not counted as inside.
	 */
	private static boolean isInsideDirectory(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		// The trailing separator stops a sibling with a shared prefix from matching: "/data/img"
		// would otherwise accept "/data/img2/a.png".
		if (!basePath.endsWith(File.separator)) {
			basePath += File.separator;
		}
		return targetPath.startsWith(basePath);
	}

	/**
	 * Stretches the bitmap to the full screen width and keeps its aspect ratio: 400×300 on a
	 * 1080-wide screen scales by 2.7 to 1080×810.
	 */
	public static void setScaledBitmap(ImageView viewTo, Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		AppLog.log("===width===" + width + "===height===" + height);
		int newWidth = MyApp.screenWidth;
		float scaleFactor = newWidth / (float)width;
		int newHeight = (int)(height * scaleFactor);
		AppLog.log("===width===" + newWidth + "===height===" + newHeight);

		viewTo.setImageBitmap(Bitmap.createScaledBitmap(
			bitmap, newWidth, newHeight, true));
	}

	/**
	 * Decodes the resource twice: once bounds-only for the size, then the pixels.
	 */
	public static void loadResourceBitmap(Context context, ImageView viewTo, int drawable) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// Reads only the bounds into opts
		BitmapFactory.decodeResource(context.getResources(), drawable, opts);

		// Resize
		Bitmap bg = BitmapFactory.decodeResource(context.getResources(), drawable);
		int outWidth = opts.outWidth;
		int outHeight = opts.outHeight;
		// Scales against a 600-px-wide reference: at width 1080 the factor is 1.8, so 200×100
		// becomes 360×180, truncated by the int compound assignment.
		float scalePre = (float) (MyApp.screenWidth / 600.0);

		outWidth *= scalePre;
		outHeight *= scalePre;

		Bitmap output = Bitmap.createScaledBitmap(bg, outWidth, outHeight, true);

		// createScaledBitmap can return the same object when the size is unchanged, so the source
		// is recycled only when a new bitmap was made.
		if (output != bg) {
			bg.recycle();
		}

		viewTo.setImageBitmap(output);
		viewTo.invalidate();
	}

	/**
	 * Converts HTML contained in strings to styled text.
	 */
	public static Spanned toSpanned (String text) {
		Spanned result;
		result = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);

		return result;
	}

	/**
	 * Current time in the Asia/Seoul zone as 14 digits, year to second, independent of the device
	 * zone.
	 */
	public static String getSeoulTimestamp() {
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul"));
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		formatter.setTimeZone(calendar.getTimeZone());
		String timestamp = formatter.format(calendar.getTime());

		return timestamp;
	}

	/**
	 * Call from onCreate before setContentView, since requestFeature is rejected once content is
	 * set. It also fills the MyApp screen fields that the scaling helpers read.
	 */
	public static void setupFullscreenDisplay (Activity activity) {
		// No title bar, keep screen on

		activity.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		activity.getWindow().addFlags(
			WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Set screen scale

		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) activity.getSystemService(
			Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();

		Display disp = activity.getWindowManager().getDefaultDisplay();
		disp.getMetrics(dm);

		display.getMetrics(metrics);

		// Set global variables
		MyApp.screenWidth = dm.widthPixels;
		// Both metric objects come from the same default display: pixel sizes are taken from dm
		// and density from metrics.
		MyApp.screenHeight = dm.heightPixels;
		// Video height is capped at half the screen height.
		MyApp.maxVideoHeight = dm.heightPixels / 2;
		MyApp.deviceWidth = dm.widthPixels;
		// 160 / densityDpi, so 480 dpi gives 1/3; scaleToScreen multiplies by this.
		MyApp.densityScale = (float) (DisplayMetrics.DENSITY_DEFAULT /
			(double) metrics.densityDpi);
	}

	public static String getCurrentDateTime() {
		//get current date time with Calendar()
		Calendar cal = Calendar.getInstance();
		// Uses the device's default zone, and hyphens in the time part, so the result can be used
		// in a file name.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");

		return dateFormat.format(cal.getTime());
	}

	/**
	 * Device-zone date as "yyyyMMdd", the format isDateNotAfter parses.
	 */
	public static String getCurrentDate() {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

		return dateFormat.format(cal.getTime());
	}

	public static String getAppVersionName (Context context) {
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return pInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// "1" is returned when the package lookup throws.
		return "1";
	}

	/**
	 * Returns every entry name in archive order, directories included; if opening or reading
	 * fails, it returns the names collected up to that point, or an empty list.
	 */
	public static ArrayList<String> listZipEntries(String filePath) {
		ArrayList<String> result = new ArrayList<>();
		try {
			ZipFile zipFile = new ZipFile(filePath);
			Enumeration<? extends ZipEntry> zipfile_entries = zipFile.entries();
			while (zipfile_entries.hasMoreElements()) {
				String entry = zipfile_entries.nextElement().getName();

				AppLog.log("====Name====" + entry);
				result.add(entry);
			}
			zipFile.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}
