package unnamed;

/** A kotlin Function0 under another name; Callback0 is the same. */
public interface NoArgFunction extends Callback0 {
}
