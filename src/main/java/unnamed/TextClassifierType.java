package unnamed;

/** Compose foundation's kind of text a classifier session serves: editable or static text. */
public enum TextClassifierType {
	EDIT_TEXT, TEXT_VIEW
}
