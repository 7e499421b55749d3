package unnamed;

import java.util.Map;

/** Opens a settings route: a template whose {name} placeholders are filled from params. */
public interface RouteBuilder {
	void route(String template, Map<String, String> params);
}
