/*
 * Declares no members of its own and only nests pgla, the extraction contract whose single method
 * takes the context, the asked ABIs, the library name, the destination file and a pblu listener.
 */
package ms.bz.bd.c.Pgl;

import android.content.Context;

import java.io.File;

public interface pblt {

	/** Extracts the native library {@code name}, built for one of {@code supportedAbis}, from the app's APKs into {@code destLibFile}. */
	interface pgla {
		void u(Context context, String[] supportedAbis, String name, File destLibFile, pblu listener);
	}
}
