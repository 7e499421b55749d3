package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** kotlinx.serialization's @Serializable mark under its minified name; VersionNumberSerializer is the serializer it stands for. */
@Retention(RetentionPolicy.RUNTIME)
public @interface zu4 {
}
