/*
 * A text node whose string form wraps its text in CDATA markers, so the text a<b prints as
 * <![CDATA[a<b]]>.
 */
package unnamed;

public final class CDataNode extends TextNode {
    @Override
    public final String toString() {
        return StringBuilders.appendAndClose(new StringBuilder("<![CDATA["), this.text, "]]>");
    }

    public CDataNode(int index, byte kind) {
        super(index, kind);
    }
}
