/*
 * Writes a one-entry zip as the app's APK and checks pblr.u against it: the library of an asked
 * ABI is copied byte for byte, and a library that no asked ABI holds raises pbls naming the APK's
 * ABIs. A third test only checks that z0's u returns null.
 */
package ms.bz.bd.c.Pgl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PglTest {
    /**
     * Zero-filled apart from the last byte, which apkAndDestination sets to 7, so a copy of the
     * right length that loses its tail fails the comparison.
     */
    private static final byte[] LIBRARY = new byte[10000];

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private final Context app = RuntimeEnvironment.getApplication();

    /** The app's APK holds libx.so for arm64-v8a only. */
    private File apkAndDestination() throws Exception {
        File apk = dir.newFile("app.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // The entry path follows lib/<abi>/<name>, the layout Android uses for native
            // libraries inside an APK.
            zip.putNextEntry(new ZipEntry("lib/arm64-v8a/libx.so"));
            LIBRARY[LIBRARY.length - 1] = 7;
            zip.write(LIBRARY);
        }
        // Each test gets a fresh temporary folder, so the application's sourceDir points at that
        // test's own zip.
        app.getApplicationInfo().sourceDir = apk.getPath();
        return new File(dir.getRoot(), "libx.so");
    }

    @Test
    public void extractsTheLibraryOfAnAskedAbiWhole() throws Exception {
        File destination = apkAndDestination();
        // x86_64 is asked first but is absent, so a pass shows that the second ABI is tried; the
        // listener is null.
        new pblr().u(app, new String[] {"x86_64", "arm64-v8a"}, "libx.so", destination, null);
        assertArrayEquals(LIBRARY, Files.readAllBytes(destination.toPath()));
    }

    @Test
    public void aLibraryNoAskedAbiHoldsThrowsNamingTheAbisTheApkHolds() throws Exception {
        File destination = apkAndDestination();
        pbls error = assertThrows(pbls.class,
                () -> new pblr().u(app, new String[] {"x86_64"}, "libx.so", destination, null));
        // The message doubles as the assertion's message, so a failure prints it; it must end with
        // the APK's ABI list, here [arm64-v8a].
        assertTrue(error.getMessage(), error.getMessage().endsWith("[arm64-v8a]"));
    }

    @Test
    public void z0RunsToItsEndWithItsHiddenStrings() {
        assertNull(new z0(app).u());
    }
}
