/*
 * An unchecked exception raised for a library that none of the asked ABIs holds, with a message
 * naming the library and both ABI lists.
 */
package ms.bz.bd.c.Pgl;

import java.util.Arrays;

/** Thrown when no asked ABI of the app's APKs holds the library. */
public class pbls extends RuntimeException {

	public pbls(final String name, final String[] supportedAbis, final String[] existAbis) {
		// Arrays.toString writes each list as, say, [x86_64]; the APK's list comes last, so the
		// message ends with it, which PglTest checks.
		super("No " + name + " for the ABIs " + Arrays.toString(supportedAbis)
				+ "; the APK holds it for " + Arrays.toString(existAbis));
	}
}
