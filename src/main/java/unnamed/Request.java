package unnamed;

/** A request that a pooled holder refers to until it is reset. */
public interface Request {
}
