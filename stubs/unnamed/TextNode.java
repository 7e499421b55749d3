// Stand-in for the HTML tokenizer's character token (jsoup's Token.Character, in Markwon's HTML parser): a text.
package unnamed;

public class TextNode {
	public final int index;
	public final byte kind;
	public String text;

	public TextNode(int index, byte kind) {
		this.index = index;
		this.kind = kind;
	}
}
