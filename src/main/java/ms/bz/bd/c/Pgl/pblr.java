/*
 * Copies a named native library out of the app's installed APKs into a given file. u asks
 * findLibrary to open the base APK and then any split APKs, and to return the first entry
 * "lib/<abi>/<name>" found for the supported ABIs. If no APK has it, u collects the ABIs that do
 * carry the library through getExistingAbis and throws pbls. Otherwise u streams the entry into
 * the file, up to RETRY_COUNT passes, and on a complete copy opens up its permissions. findLibrary
 * hands the still-open ZipFile to u, whose outer finally closes it.
 */
package ms.bz.bd.c.Pgl;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class pblr implements pblt.pgla {

	/** Opened APK and the library entry found in it. */
	private static class LibHandle {
		public ZipFile zipFile;

		public ZipEntry entry;

		public LibHandle(final ZipFile aZipFile, final ZipEntry aEntry) {
			zipFile = aZipFile;
			entry = aEntry;
		}
	}

	/**
	 * Bounds the attempts to open each APK, the ABI scans per APK, and the copy passes.
	 */
	private static final int RETRY_COUNT = 5;

	@Override
	public void u(final Context context, final String[] supportedAbis,
			final String name, final File destLibFile, final pblu listener) {
		LibHandle libHandle = null;
		try {
			// Null means no APK held the library under any of the given ABIs.
			libHandle = findLibrary(context, supportedAbis, name, listener);
			if (libHandle == null) {
				String[] existAbis;
				try {
					existAbis = getExistingAbis(context, name);
				} catch (Exception e) {
					// If listing the ABIs fails, the exception text goes into the array so pbls
					// still reports something.
					existAbis = new String[] {e.toString()};
				}
				throw new pbls(name, supportedAbis, existAbis);
			}
			int tryTime = 0;
			do {
				if (listener != null) {
					String.format(Locale.US, "Found %s! Extracting...", name);
				}
				InputStream is = null;
				FileOutputStream fos = null;
				try {
					// An existing file is rewritten from the start, because a plain
					// FileOutputStream truncates it.
					if (destLibFile.exists() || destLibFile.createNewFile()) {
						is = libHandle.zipFile.getInputStream(libHandle.entry);
						fos = new FileOutputStream(destLibFile);

						int readByte;
						byte[] buf = new byte[4096];
						long bytesRead = 0L;
						while ((readByte = is.read(buf)) != -1) {
							fos.write(buf, 0, readByte);
							bytesRead += readByte;
						}
						fos.flush();
						fos.getFD().sync();
						// an incomplete copy is retried on the next pass
						if (bytesRead == destLibFile.length()) {
							// The false owner-only flag makes the file readable and executable by
							// all users, not only the owner.
							destLibFile.setReadable(true, false);
							destLibFile.setExecutable(true, false);
							destLibFile.setWritable(true);
							return;
						}
					}
				} catch (IOException e) {
					// retried on the next pass
				} finally {
					closeQuietly(is);
					closeQuietly(fos);
				}
				// If all 5 passes fail, the method returns without throwing and the file is left
				// as it is.
				tryTime++;
			} while (tryTime < RETRY_COUNT);
		} finally {
			if (libHandle != null) {
				try {
					// This runs on success, on the thrown pbls and on a loop that runs out of
					// passes.
					if (libHandle.zipFile != null) {
						libHandle.zipFile.close();
					}
				} catch (IOException ignored) {
				}
			}
		}
	}

	private void closeQuietly(final Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
			}
		}
	}

	private LibHandle findLibrary(final Context context, final String[] supportedAbis,
			final String libName, final pblu listener) {
		int tryTime;
		String targetName;
		// The base APK comes first, so it wins over a split that has the same entry.
		String[] apkPaths = getApkPaths(context);
		for (String path : apkPaths) {
			ZipFile zipFile = null;
			tryTime = 0;
			do {
				// The counter starts at 1, so the 6th iteration breaks with zipFile still null and
				// that APK is skipped.
				tryTime++;
				if (tryTime > RETRY_COUNT) {
					break;
				}
				try {
					zipFile = new ZipFile(new File(path), ZipFile.OPEN_READ);
					break;
				} catch (IOException e) {
					// retry opening the APK
				}
			} while (true);
			if (zipFile != null) {
				tryTime = 0;
				do {
					tryTime++;
					if (tryTime > RETRY_COUNT) {
						break;
					}
					// ABIs are tried in array order, so with {"arm64-v8a","armeabi-v7a"} the entry
					// lib/arm64-v8a/<name> is taken when present. File.separatorChar is '/' on
					// Android, which matches zip entry names.
					for (String abi : supportedAbis) {
						targetName = new StringBuilder().append("lib").append(File.separatorChar)
								.append(abi).append(File.separatorChar).append(libName).toString();
						if (listener != null) {
							String.format(Locale.US, "Looking for %s in APK %s...", targetName, path);
						}
						ZipEntry entry = zipFile.getEntry(targetName);
						if (entry != null) {
							return new LibHandle(zipFile, entry);
						}
					}
				} while (true);
				// This is reached only when no ABI matched, because a match returns the ZipFile
				// open to the caller.
				try {
					zipFile.close();
				} catch (IOException ignored) {
				}
			}
		}
		return null;
	}

	private String[] getApkPaths(final Context context) {
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		String[] paths;
		// splitSourceDirs is null or empty for an app installed without splits.
		if (applicationInfo.splitSourceDirs == null || applicationInfo.splitSourceDirs.length == 0) {
			paths = new String[] {applicationInfo.sourceDir};
		} else {
			paths = new String[applicationInfo.splitSourceDirs.length + 1];
			paths[0] = applicationInfo.sourceDir;
			System.arraycopy(applicationInfo.splitSourceDirs, 0, paths, 1,
					applicationInfo.splitSourceDirs.length);
		}
		return paths;
	}

	private String[] getExistingAbis(final Context context, final String fileName) {
		// Group 1 captures the directory between "lib/" and the file name; for "lib/x86/<name>" it
		// yields "x86".
		Pattern pattern = Pattern.compile("lib" + File.separatorChar + "([^" + File.separatorChar
				+ "]*)" + File.separatorChar + fileName);
		// A set, so an ABI present in several APKs is reported once.
		HashSet<String> supportedAbis = new HashSet<String>();
		String[] apkPaths = getApkPaths(context);
		ZipFile zipFile = null;
		for (String path : apkPaths) {
			try {
				zipFile = new ZipFile(new File(path), ZipFile.OPEN_READ);
			} catch (IOException ignored) {
				// An APK that cannot be opened is skipped, not reported.
				continue;
			}
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				String zipName = entries.nextElement().getName();
				Matcher matcher = pattern.matcher(zipName);
				if (matcher.matches()) {
					supportedAbis.add(matcher.group(1));
				}
			}
			try {
				zipFile.close();
			} catch (IOException ignored) {
			}
		}
		return supportedAbis.toArray(new String[supportedAbis.size()]);
	}

}
