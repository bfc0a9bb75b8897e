/*
 * Base block of parsed rich text, holding display text and a link. The link comes from the main
 * tag, and the optional second tag's link replaces it when that link is non-null. Subclasses and
 * RichText assign text and wrapped directly.
 */
package com.selmevel.android.exam;

import java.io.Serializable;

public class TextBlock implements Serializable {

	final RichText owner;

	protected boolean wrapped;
	protected String text;
	private String url;

	TextBlock(final RichText outer, final RtfReader in, final boolean compressed, final Tag u, final Tag v) {
		super();
		this.owner = outer;
		this.text = "";
		this.url = u.url;
		if (v != null && v.url != null) this.url = v.url;
	}

	public final String getUrl() {
		return this.url;
	}

	public final String getText() {
		return this.text;
	}
}
