package unnamed;

/** Kotlin Duration's companion, read so that Durations is set up. */
public final class DurationCompanion {
}
