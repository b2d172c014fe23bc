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
	private static class pgla {
		public ZipFile u;

		public ZipEntry f;

		public pgla(final ZipFile aZipFile, final ZipEntry aEntry) {
			u = aZipFile;
			f = aEntry;
		}
	}

	private static final int RETRY_COUNT = 5;

	@Override
	public void u(final Context context, final String[] supportedAbis,
			final String name, final File destLibFile, final pblu listener) {
		String debugMsg;
		pgla libHandle = null;
		try {
			libHandle = u(context, supportedAbis, name, listener);
			if (libHandle == null) {
				String[] existAbis;
				try {
					existAbis = u(context, name);
				} catch (Exception ignored) {
					existAbis = new String[] {ignored.toString()};
				}
				throw new pbls(name, supportedAbis, existAbis);
			}
			int tryTime = 0;
			do {
				if (listener != null) {
					debugMsg = "Found %s! Extracting...";
					Object[] objArr = {name };
					String.format(Locale.US, debugMsg, objArr);
				}
				InputStream is = null;
				FileOutputStream fos = null;
				try {
					if (destLibFile.exists() || destLibFile.createNewFile()) {
						is = libHandle.u.getInputStream(libHandle.f);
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
							destLibFile.setReadable(true, false);
							destLibFile.setExecutable(true, false);
							destLibFile.setWritable(true);
							return;
						}
					}
				} catch (IOException e) {
					// retried on the next pass
				} finally {
					u(is);
					u(fos);
				}
				tryTime++;
			} while (tryTime < RETRY_COUNT);
		} finally {
			if (libHandle != null) {
				try {
					if (libHandle.u != null) {
						libHandle.u.close();
					}
				} catch (IOException ignored) {
				}
			}
		}
	}

	private void u(final Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
			}
		}
	}

	private pgla u(final Context context, final String[] supportedAbis,
			final String libName, final pblu listener) {
		int tryTime;
		String targetName;
		String[] apkPaths = u(context);
		for (String path : apkPaths) {
			ZipFile zipFile = null;
			tryTime = 0;
			do {
				tryTime++;
				if (tryTime > RETRY_COUNT) {
					break;
				}
				try {
					zipFile = new ZipFile(new File(path), 1);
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
					for (String abi : supportedAbis) {
						targetName = new StringBuilder().append("lib").append(File.separatorChar)
								.append(abi).append(File.separatorChar).append(libName).toString();
						if (listener != null) {
							String debugMsg = "Looking for %s in APK %s...";
							Object[] args = {targetName, path};
							String.format(Locale.US, debugMsg, args);
						}
						ZipEntry entry = zipFile.getEntry(targetName);
						if (entry != null) {
							return new pgla(zipFile, entry);
						}
					}
				} while (true);
				try {
					zipFile.close();
				} catch (IOException ignored) {
				}
			}
		}
		return null;
	}

	private String[] u(final Context context) {
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		String[] paths;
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

	private String[] u(final Context context, final String fileName) {
		Pattern pattern = Pattern.compile("lib" + File.separatorChar + "([^" + File.separatorChar
				+ "]*)" + File.separatorChar + fileName);
		HashSet<String> supportedAbis = new HashSet<String>();
		String[] apkPaths = u(context);
		ZipFile zipFile = null;
		for (String path : apkPaths) {
			try {
				zipFile = new ZipFile(new File(path), 1);
			} catch (IOException ignored) {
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
