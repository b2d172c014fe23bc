package ms.bz.bd.c.Pgl;

/** Listener of a library extraction; pblr only checks that one is given before its debug messages. */
public interface pblu {
}
