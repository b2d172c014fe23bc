package ms.bz.bd.c.Pgl;

/**
 * Stand-in for the native security library behind this bridge, which can't be had here. It
 * decodes nothing: it hands back the String it is given.
 */
public class pblk {
    public static Object a(int what, int flags, long value, String text, byte[] data) {
        return text;
    }
}
