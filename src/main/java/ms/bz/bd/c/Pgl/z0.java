/*
 * Queries a ContentProvider for a single string value. u builds the URI, the method name and the
 * Bundle keys from values returned by pblk.a, then calls the provider once and releases the
 * client. It returns the string only when the result code in the Bundle is 0. Any other code, or
 * any exception such as a missing provider, yields null.
 */
package ms.bz.bd.c.Pgl;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

public class z0 {

  private final Context context;

  public z0(final Context aContext) {
    context = aContext;
  }

  /**
   * Calls a ContentProvider and returns the value it reports when its result code is 0.
   * */
  public String u() {
    Uri uri = Uri.parse((String) pblk.a(0x1000001, 0, 0L, "", new byte[]{}));
    int resultCode = -1;
    try {
      ContentResolver contentResolver = context.getContentResolver();
      ContentProviderClient contentProviderClient = contentResolver.acquireContentProviderClient(uri);
      final Bundle bundle;
      try {
        bundle = contentProviderClient.call((String) pblk.a(0x1000001, 0, 0L, "", new byte[]{}), null, null);
      } finally {
        // close() exists only from API 24. Older releases need release().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          contentProviderClient.close();
        } else {
          contentProviderClient.release();
        }
      }
      // A missing key gives -1, which counts as failure.
      resultCode = bundle.getInt((String) pblk.a(0x1000001, 0, 0L, "", new byte[]{}), -1);
      if (resultCode == 0) {
        return bundle.getString((String) pblk.a(0x1000001, 0, 0L, "", new byte[]{}));
      }
      final String errMsg = bundle.getString((String) pblk.a(0x1000001, 0, 0L, "", new byte[]{}));
    } catch (Exception ignored) {
    }
    return null;
  }
}
